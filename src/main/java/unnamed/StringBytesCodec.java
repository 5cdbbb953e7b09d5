/*
 * Converts between strings and bytes with one shared charset, which is UTF-8 unless reassigned;
 * because the field is volatile, a new charset is seen by all later calls on any thread.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class StringBytesCodec {
    public static volatile Charset defaultCharset = StandardCharsets.UTF_8;

    public static String fromBytes(byte[] bytes) {
        return new String(bytes, defaultCharset);
    }

    public static byte[] toBytes(String value) {
        if (value == null) {
            throw new IllegalArgumentException("null value cannot be sent to redis");
        }
        return value.getBytes(defaultCharset);
    }
}
