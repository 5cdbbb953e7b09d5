/*
 * Fixes UTF-8 as the charset for protobuf string bytes.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset of protobuf strings.
 */
public abstract class TextEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
}
