/*
 * Returns a tab view's left, top, right and bottom, which are relative to its parent, as a RectF;
 * a null tab yields an all-zero rectangle.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

/**
 * Tab geometry.
 */
public abstract class TabUtils {
    /**
     * The tab's bounds in its strip; empty when there is no tab.
     */
    public static RectF calculateTabBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }
}
