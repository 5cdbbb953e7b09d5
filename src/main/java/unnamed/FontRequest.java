/*
 * Holds the two results, set once at construction, that EmojiLoader.loadFontResult returns to its
 * caller.
 */
package unnamed;

import android.net.Uri;

/**
 * A font fetched from a font provider: the result status (0 = OK) and where its file is.
 */
public final class FontRequest {
    public final int statusCode;
    public final Uri uri;

    public FontRequest(int statusCode, Uri uri) {
        this.statusCode = statusCode;
        this.uri = uri;
    }
}
