package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public final class TabIndicatorLayout extends LinearLayout {
    public static final int defaultIndex = 0;
    public ValueAnimator indicatorAnimator;
    public final TabLayout tabLayout;

    public TabIndicatorLayout(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // ViewGroups skip draw() by default. Without this the override below, which paints
        // tabLayout.tabSelectedIndicator, would never run.
        setWillNotDraw(false);
    }

    /**
     * Moves tabLayout.tabSelectedIndicator's horizontal bounds to the child at position with no animation. It does
     * nothing unless tabLayout.viewPagerScrollState is 0. The top and bottom are kept, because draw() recomputes
     * them.
     */
    public final void selectTab(int position) {
        if (this.tabLayout.viewPagerScrollState != 0) {
            return;
        }
        View tabView = getChildAt(position);
        TabLayout tabLayout = this.tabLayout;
        Drawable drawable = tabLayout.tabSelectedIndicator;
        RectF tabBounds = TabUtils.calculateTabBounds(tabLayout, tabView);
        drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        this.tabLayout.indicatorPosition = position;
    }

    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.tabSelectedIndicator.getBounds();
        tabLayout.tabSelectedIndicator.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorPosition(View startView, View endView, float fraction) {
        TabLayout tabLayout = this.tabLayout;
        // A missing or zero-width start view collapses the bounds to -1..-1. Width 0 makes draw()
        // skip painting.
        if (startView == null || startView.getWidth() <= 0) {
            Drawable drawable = tabLayout.tabSelectedIndicator;
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.tabSelectedIndicator.getBounds().bottom);
        } else {
            tabLayout.tabIndicatorInterpolator.updateIndicatorForOffset(tabLayout, startView, endView, fraction, tabLayout.tabSelectedIndicator);
        }
        postInvalidateOnAnimation();
    }

    /**
     * Does nothing if tabLayout.indicatorPosition already equals position. If there is no child at position, it
     * snaps to the selected tab instead. When recreateAnimation is false, indicatorAnimator must
     * already exist: only its listener is swapped, so a running animation continues its fraction
     * toward the new target.
     */
    public final void animateIndicatorTo(int position, int duration, boolean recreateAnimation) {
        if (this.tabLayout.indicatorPosition == position) {
            return;
        }
        View tabView = getChildAt(this.tabLayout.getSelectedTabPosition());
        View targetView = getChildAt(position);
        if (targetView == null) {
            selectTab(this.tabLayout.getSelectedTabPosition());
            return;
        }
        this.tabLayout.indicatorPosition = position;
        IndicatorUpdateListener indicatorListener = new IndicatorUpdateListener(this, tabView, targetView);
        if (!recreateAnimation) {
            this.indicatorAnimator.removeAllUpdateListeners();
            this.indicatorAnimator.addUpdateListener(indicatorListener);
            return;
        }
        ValueAnimator valueAnimator = new ValueAnimator();
        this.indicatorAnimator = valueAnimator;
        valueAnimator.setInterpolator(this.tabLayout.tabIndicatorTimeInterpolator);
        this.indicatorAnimator.setDuration(duration);
        this.indicatorAnimator.setFloatValues(0.0f, 1.0f);
        this.indicatorAnimator.addUpdateListener(indicatorListener);
        this.indicatorAnimator.start();
    }

    @Override
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        // A negative bounds height falls back to the drawable's intrinsic height.
        int indicatorBottom = tabLayout.tabSelectedIndicator.getBounds().height();
        if (indicatorBottom < 0) {
            indicatorBottom = tabLayout.tabSelectedIndicator.getIntrinsicHeight();
        }
        // Vertical placement by case: 0 is bottom, 1 centred, 2 top, 3 full height, and anything
        // else gets zero height. Example with view height 48 and indicator 4: 0 gives 44..48, 1
        // gives 22..26, 2 gives 0..4.
        int indicatorGravity = tabLayout.tabIndicatorGravity;
        int indicatorTop;
        if (indicatorGravity != TabLayout.INDICATOR_GRAVITY_BOTTOM) {
            if (indicatorGravity != TabLayout.INDICATOR_GRAVITY_CENTER) {
                indicatorTop = 0;
                if (indicatorGravity != TabLayout.INDICATOR_GRAVITY_TOP) {
                    if (indicatorGravity != TabLayout.INDICATOR_GRAVITY_STRETCH) {
                        indicatorBottom = 0;
                    } else {
                        indicatorBottom = getHeight();
                    }
                }
            } else {
                indicatorTop = (getHeight() - indicatorBottom) / 2;
                indicatorBottom = (getHeight() + indicatorBottom) / 2;
            }
        } else {
            indicatorTop = getHeight() - indicatorBottom;
            indicatorBottom = getHeight();
        }
        if (tabLayout.tabSelectedIndicator.getBounds().width() > 0) {
            Rect bounds = tabLayout.tabSelectedIndicator.getBounds();
            tabLayout.tabSelectedIndicator.setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
            // The indicator is drawn before super.draw, so the tabs paint over it.
            tabLayout.tabSelectedIndicator.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // With no animation running, the indicator snaps to tabLayout.indicatorPosition, which is first taken from
        // the selected tab when it is -1. Otherwise the running animation is retargeted to the
        // selected tab.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            if (tabLayout.indicatorPosition == -1) {
                tabLayout.indicatorPosition = tabLayout.getSelectedTabPosition();
            }
            selectTab(this.tabLayout.indicatorPosition);
            return;
        }
        animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only runs for an exact width.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            return;
        }
        TabLayout tabLayout = this.tabLayout;
        boolean remeasure = true;
        // Tries to give every tab the width of the widest visible tab. It uses childCount, which
        // includes hidden children, and needs a 16dp gutter on each side. Example: 3 tabs, widest
        // 100px, measured width 400px, gutter 32px gives 300 <= 336, so each tab gets 100px. If
        // they do not fit, tabLayout.tabGravity is set to 0 and updateTabViews(false) is called.
        if (tabLayout.tabGravity == TabLayout.GRAVITY_CENTER || tabLayout.mode == TabLayout.MODE_AUTO) {
            int childCount = getChildCount();
            int largestTabWidth = 0;
            for (int index = 0; index < childCount; index++) {
                if (getChildAt(index).getVisibility() == View.VISIBLE) {
                    View tabView = getChildAt(index);
                    largestTabWidth = Math.max(largestTabWidth, tabView.getMeasuredWidth());
                }
            }
            // If no visible tab has a measured width yet, the measurement is left as is.
            if (largestTabWidth <= 0) {
                return;
            }
            int gutter = (int) com.google.android.material.internal.ViewUtils.dpToPx(getContext(), 16);
            if (largestTabWidth * childCount <= getMeasuredWidth() - gutter * 2) {
                remeasure = false;
                for (int index = 0; index < childCount; index++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(index).getLayoutParams();
                    if (layoutParams.width != largestTabWidth || layoutParams.weight != 0.0f) {
                        layoutParams.width = largestTabWidth;
                        layoutParams.weight = 0.0f;
                        remeasure = true;
                    }
                }
            } else {
                tabLayout.tabGravity = TabLayout.GRAVITY_FILL;
                tabLayout.updateTabViews(false);
            }
            // A second measure pass is needed only if some child's width or weight actually
            // changed.
            if (remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
