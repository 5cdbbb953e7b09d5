/*
 * Extends AppCompat's drawer arrow so that every invalidation first copies the public flipped flag
 * into setVerticalMirror; setting flipped alone redraws nothing until invalidateSelf runs.
 */
package unnamed;

import android.content.Context;

/**
 * AppCompat's drawer arrow, whose flipped flag (the vertical mirror) takes effect on invalidateSelf.
 */
public class DrawerArrowDrawable extends androidx.appcompat.graphics.drawable.DrawerArrowDrawable {
    public boolean flipped;

    public DrawerArrowDrawable(Context context) {
        super(context);
    }

    @Override
    public void invalidateSelf() {
        setVerticalMirror(flipped);
        super.invalidateSelf();
    }
}
