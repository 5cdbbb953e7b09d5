/*
 * Places a tab indicator part way between two tabs, from their computed bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Moves a tab indicator between two tabs: its left and right edges go linearly from the start
 * tab's to the end tab's.
 */
public class IndicatorInterpolator {
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        RectF start = TabUtils.calculateTabBounds(tabLayout, startTitle);
        RectF end = TabUtils.calculateTabBounds(tabLayout, endTitle);
        // With start left 0, end left 200 and offset 0.25, left is 50; the int cast drops any
        // fraction.
        int left = (int) (start.left + (end.left - start.left) * offset);
        int right = (int) (start.right + (end.right - start.right) * offset);
        // Top and bottom are kept as they were.
        indicator.setBounds(left, indicator.getBounds().top, right, indicator.getBounds().bottom);
    }
}
