/*
 * Collects the string values of one array argument. On flush it stores them as an array into the
 * HeaderReader target of the callback: into data when kind is 0, and into strings for any other
 * kind.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Reads the string array "d1" (kind 0) or "d2" (kind 1) of a Kotlin metadata annotation into the
 * callback's HeaderReader.
 */
public final class DataArrayVisitor implements ArrayArgumentVisitor {
    public final MultiCallback callback;
    public final int kind;
    public final ArrayList<String> strings = new ArrayList<>();

    public DataArrayVisitor(MultiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void addValue(Object value) {
        // Values that are not strings are skipped, so the array holds only the strings, in the
        // order they came.
        if (value instanceof String) {
            strings.add((String) value);
        }
    }

    @Override
    public void addRecord(ClassLiteral value) {
    }

    @Override
    public void addEntry(ClassId enumClassId, Name entryName) {
    }

    @Override
    public ArgumentVisitor getOrCreateChild(ClassId classId) {
        return null;
    }

    @Override
    public void flush() {
        HeaderReader reader = (HeaderReader) callback.getTarget();
        // An array with no strings becomes an empty array, not null.
        String[] array = strings.toArray(new String[0]);
        // Kind 0 fills data; every other kind, not only 1, fills strings.
        if (kind == 0) {
            reader.data = array;
        } else {
            reader.strings = array;
        }
    }
}
