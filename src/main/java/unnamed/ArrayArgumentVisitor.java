/*
 * Mirrors ArgumentVisitor for array elements, which have no names. Flush ends the array.
 */
package unnamed;

/**
 * Visits the elements of an array argument of an annotation, then flush.
 */
public interface ArrayArgumentVisitor {
    void addValue(Object value);

    void addRecord(ClassLiteral value);

    void addEntry(ClassId enumClassId, Name entryName);

    ArgumentVisitor getOrCreateChild(ClassId classId);

    void flush();
}
