/*
 * Walks an OpenType font's table directory to the meta table, then that table's data maps to the
 * emoji entry, and hands that position to MetadataList. All reads run big-endian on duplicates, so
 * the caller's buffer keeps its position and byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an OpenType font: the "Emji" entry of its "meta" table.
 */
public abstract class MetadataListReader {
    private static final int META_TAG = 0x6D657461;
    private static final int EMJI_TAG = 0x456D6A69;
    private static final int EMJI_TAG_DEPRECATED = 0x656D6A69;

    public static MetadataList read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(buffer.position() + 4);
        // The table count is read unsigned. The 6 bytes skipped after it lead to the first 16-byte
        // table record.
        int tableCount = buffer.getShort() & 0xFFFF;
        buffer.position(buffer.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.position(buffer.position() + 4);
            // Offsets are masked to unsigned 32 bits and used as absolute buffer indexes. The
            // first record tagged META_TAG wins.
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.position(buffer.position() + 4);
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // Twelve header bytes precede the map count. Each map then takes 12 bytes: a tag, a
            // data offset and a length that is skipped.
            buffer.position((int) metaOffset + 12);
            long mapCount = buffer.getInt() & 0xFFFFFFFFL;
            for (long i = 0; i < mapCount; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.position(buffer.position() + 4);
                if (tag == EMJI_TAG || tag == EMJI_TAG_DEPRECATED) {
                    ByteBuffer data = font.duplicate();
                    // Map offsets count from the meta table, so meta at 1000 with offset 64 starts
                    // the data at 1064.
                    data.position((int) (metaOffset + dataOffset));
                    return MetadataList.getRootAsMetadataList(data);
                }
            }
        }
        // Reached when there is no meta table, or when none of its maps carries either emoji tag.
        throw new IOException("Cannot read metadata.");
    }
}
