/*
 * Takes one call per argument kind: a plain value, a class literal, an enum entry, a nested
 * annotation or an array, with flush once all of them have been given.
 */
package unnamed;

/**
 * Visits the arguments of an annotation read from a class file, one call per argument, then
 * flush.
 */
public interface ArgumentVisitor {
    void putValue(Name name, Object value);

    void putRecord(Name name, ClassLiteral value);

    void putChild(Name name, ClassId enumClassId, Name entryName);

    ArgumentVisitor getSubChild(ClassId classId, Name name);

    ArrayArgumentVisitor getChild(Name name);

    void flush();
}
