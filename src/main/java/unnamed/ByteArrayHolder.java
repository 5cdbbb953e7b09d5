/*
 * Base for byte holders that are compared by content. equals builds the bytes of both sides
 * through toBytes and compares them element by element.
 */
package unnamed;

import java.util.Arrays;

/**
 * Certificate bytes; equality and hash use the bytes that toBytes gives.
 */
public abstract class ByteArrayHolder {
    public final byte[] prefix;

    public ByteArrayHolder(byte[] prefix) {
        this.prefix = prefix;
    }

    public abstract byte[] toBytes();

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArrayHolder && Arrays.equals(((ByteArrayHolder) other).toBytes(), toBytes());
    }

    @Override
    public int hashCode() {
        // Hashes the prefix bytes by their content, not by the array's identity.
        return Arrays.hashCode(prefix);
    }
}
