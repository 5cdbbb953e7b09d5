/*
 * Opens the root table of an emoji metadata FlatBuffer and walks its item vector, pointing a
 * caller's MetadataItem at each element in turn.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The emoji font's metadata: field 6 is the vector of its items.
 */
public final class MetadataList extends MetadataTable {
    public static MetadataList getRootAsMetadataList(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        MetadataList list = new MetadataList();
        // The int at the buffer's position is the root table's offset from there, so position 40
        // holding 16 puts the table at 56.
        list.assign(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return list;
    }

    /**
     * Points item at the item of that index and returns it.
     */
    public MetadataItem list(MetadataItem item, int index) {
        int element = vectorStart(fieldOffset(6)) + index * 4;
        // Each element is an int offset from its own slot, so a slot at 200 holding 40 points item
        // at 240.
        item.assign(element + buffer.getInt(element), buffer);
        return item;
    }
}
