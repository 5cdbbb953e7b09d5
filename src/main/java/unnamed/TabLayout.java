package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Material's TabLayout with the state its tab indicator strip reads: the indicator drawable B,
 * the pager scroll state i0, the indicator position c, the interpolators V (bounds) and W (time),
 * the indicator gravity O, the tab gravity M and the mode P.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public Drawable B;
    public int i0;
    public int c = -1;
    public final IndicatorInterpolator V = new IndicatorInterpolator();
    public final TimeInterpolator W = new AccelerateDecelerateInterpolator();
    public int O;
    public int M;
    public int P;

    public TabLayout(Context context) {
        super(context);
        B = getTabSelectedIndicator();
        O = getTabIndicatorGravity();
        M = getTabGravity();
        P = getTabMode();
    }

    /**
     * Lays the tabs out again for the tab gravity M.
     */
    public void o(boolean requestLayout) {
        setTabGravity(M);
        if (requestLayout) {
            requestLayout();
        }
    }
}
