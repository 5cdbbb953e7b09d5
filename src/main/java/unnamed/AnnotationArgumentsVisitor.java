/*
 * Base for visitors that gather one annotation's arguments. All of its state sits in untyped
 * public fields that subclasses fill and read.
 */
package unnamed;

/**
 * Reads one annotation's arguments into arguments, and on flush adds the annotation built from
 * them to result.
 */
public abstract class AnnotationArgumentsVisitor implements ArgumentVisitor {
    public Object annotationClass;
    public Object arguments;
    public Object loader;
    public Object annotationClassId;
    public Object result;
}
