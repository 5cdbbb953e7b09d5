/*
 * Base for loaders that turn class-file annotations into visitors and constants. Subclasses supply
 * each step.
 */
package unnamed;

import java.util.List;

/**
 * Loads annotations and constants from class files.
 */
public abstract class AnnotationLoader {
    /**
     * Static form of constantOf, so a caller holding only the loader can build a constant.
     */
    public static ConstantValueBase createConstant(AnnotationLoader loader, Name name, Object value) {
        return loader.constantOf(name, value);
    }

    public abstract ConstantValueBase constantOf(Name name, Object value);

    /**
     * When the returned visitor is flushed, it adds the built annotation to result.
     */
    public abstract AnnotationArgumentsVisitor loadAnnotation(ClassId annotationClassId, SourceElement source, List result);

    public abstract AnnotationArgumentsVisitor loadMemberAnnotation(ClassId annotationClassId, SourceElement source, List result);

    public abstract boolean isRepeatableContainer(ClassId classId);
}
