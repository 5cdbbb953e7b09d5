/*
 * Extends Material's TabLayout with public fields holding indicator and layout state that other
 * code reads and writes directly. The constructor seeds the indicator drawable, indicator gravity,
 * tab gravity and mode from the base class's getters. updateTabViews pushes tabGravity back into
 * the base class.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Material's TabLayout with the state its tab indicator strip reads, under the library's names
 * for it: the indicator drawable, the pager scroll state, the indicator position, the
 * interpolators of the indicator's bounds and of its animation's time, the indicator gravity,
 * the tab gravity and the mode.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public Drawable tabSelectedIndicator;
    public int viewPagerScrollState;
    public int indicatorPosition = -1;
    public final IndicatorInterpolator tabIndicatorInterpolator = new IndicatorInterpolator();
    public final TimeInterpolator tabIndicatorTimeInterpolator = new AccelerateDecelerateInterpolator();
    public int tabIndicatorGravity;
    public int tabGravity;
    public int mode;

    public TabLayout(Context context) {
        super(context);
        tabSelectedIndicator = getTabSelectedIndicator();
        tabIndicatorGravity = getTabIndicatorGravity();
        tabGravity = getTabGravity();
        mode = getTabMode();
    }

    /**
     * Lays the tabs out again for the tab gravity tabGravity.
     */
    public void updateTabViews(boolean requestLayout) {
        // Setting the field alone changes nothing on screen; handing it to the base setter is what
        // makes the library use it.
        setTabGravity(tabGravity);
        if (requestLayout) {
            requestLayout();
        }
    }
}
