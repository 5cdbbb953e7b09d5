/*
 * Forwards each animation frame's fraction to the indicator layout, so the indicator slides
 * between two fixed views.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the tab indicator along with the animation, from one tab to another.
 */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorLayout indicatorLayout;
    public final View startView;
    public final View endView;

    public IndicatorUpdateListener(TabIndicatorLayout indicatorLayout, View startView, View endView) {
        this.indicatorLayout = indicatorLayout;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedFraction has the animator's interpolator applied, so the indicator's pace
        // follows that curve rather than elapsed time.
        indicatorLayout.updateIndicatorPosition(startView, endView, animation.getAnimatedFraction());
    }
}
