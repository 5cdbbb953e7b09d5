/*
 * Reads one emoji record's codepoint vector through the offsets MetadataTable resolves from the
 * record's vtable.
 */
package unnamed;

/**
 * One emoji of the emoji font's metadata: field 4 its id, field 16 its codepoints.
 */
public final class MetadataItem extends MetadataTable {
    public int codepointsLength() {
        int offset = fieldOffset(16);
        return offset != 0 ? vectorLength(offset) : 0;
    }

    public int codepoints(int index) {
        int offset = fieldOffset(16);
        // An absent field reads as 0 codepoints. Element i sits i*4 bytes after the vector start,
        // so index 2 is at byte 8.
        return offset != 0 ? buffer.getInt(vectorStart(offset) + index * 4) : 0;
    }
}
