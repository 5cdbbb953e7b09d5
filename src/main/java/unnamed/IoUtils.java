/*
 * Reads a stream into a string, and closes resources while logging failures under the crash
 * reporting tag.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers of crash reporting.
 */
public abstract class IoUtils {
    public static String streamToString(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1; the stream is left open.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        // Decoding once at the end keeps a multibyte UTF-8 character split across two chunks
        // intact.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Closes the closeable, if any; a failure is logged with the message.
     */
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is caught; other exceptions from close propagate.
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
