/*
 * Subclasses fetch the font through loadFontResult and release what they hold in finish. lock is
 * shared state for them, and callback is public and mutable, so it can be set after construction.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the emoji font's metadata for whoever waits on callback.
 */
public abstract class EmojiLoader {
    public final Object lock = new Object();
    public final Context context;
    public EmojiCallbackHolder callback;

    public EmojiLoader(Context context) {
        this.context = context;
    }

    public abstract FontRequest loadFontResult();

    public abstract void finish();
}
