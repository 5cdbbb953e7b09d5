/*
 * Gives one lazily created instance per process through instance(), and loadDrawable hands each
 * request straight to AppCompat's ResourceManagerInternal.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * AppCompat's drawable manager, one per process.
 */
public final class DrawableCache {
    /**
     * Set on the first instance() call; because instance() is synchronized, callers racing on that
     * first call still share one object.
     */
    private static DrawableCache instance;

    public final DrawableCache cache = this;

    public static synchronized DrawableCache instance() {
        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }

    /**
     * The drawable, tinted as AppCompat tints it. The public API has no "only if already known"
     * lookup, so failIfNotKnown cannot narrow it.
     */
    public Drawable loadDrawable(Context context, int resId, boolean failIfNotKnown) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
