/*
 * Byte holder whose base part sees a 25-byte prefix, while toBytes returns the full array that was
 * passed in.
 */
package unnamed;

import java.util.Arrays;

public final class FixedLengthBytes extends ByteArrayHolder
{

    /**
     * Input shorter than 25 bytes is zero-padded by copyOfRange, and a null array throws.
     */
    public FixedLengthBytes(byte originalBytes[])
    {
        // The base holder keeps only the first 25 bytes
        super(Arrays.copyOfRange(originalBytes, 0, 25));
        this.originalBytes = originalBytes;
    }

    @Override
    public final byte[] toBytes()
    {
        return originalBytes;
    }

    public final byte originalBytes[];
}
