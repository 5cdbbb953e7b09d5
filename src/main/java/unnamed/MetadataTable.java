/*
 * Resolves FlatBuffers field offsets. assign must run first; after it, fieldOffset, vectorStart
 * and vectorLength all read relative to that table.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A table of a FlatBuffers buffer: the buffer, where the table starts, and its vtable, which
 * gives each field's offset (0 when the field is absent).
 */
public abstract class MetadataTable {
    public ByteBuffer buffer;
    public int tablePosition;
    private int vtableStart;
    private int vtableSize;

    public void assign(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        this.tablePosition = position;
        // The table's first int is subtracted from its position to find the vtable, so a table at
        // 100 holding 12 puts the vtable at 88.
        this.vtableStart = position - buffer.getInt(position);
        this.vtableSize = buffer.getShort(vtableStart);
    }

    public int fieldOffset(int vtableOffset) {
        // An offset past the vtable's size means the field is absent, and it reads as 0.
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    /**
     * Where the elements of the vector at that field offset start.
     */
    public int vectorStart(int offset) {
        offset += tablePosition;
        // With the table at 100 and a field offset of 8, the field sits at 108. If 108 holds 20,
        // the length sits at 128 and the elements start at 132.
        return offset + buffer.getInt(offset) + 4;
    }

    public int vectorLength(int offset) {
        offset += tablePosition;
        // Reads the same length int that vectorStart steps over.
        return buffer.getInt(offset + buffer.getInt(offset));
    }
}
