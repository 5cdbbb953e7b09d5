/*
 * Gives a fixed corner size: getCornerSize returns size unchanged and never reads bounds, so
 * Dp(12f) gives 12 for any bounds, empty or null.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A corner size given in pixels, whatever the bounds.
 */
public final class Dp implements Bound {
    public final float size;

    public Dp(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
