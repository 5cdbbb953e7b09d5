/*
 * Measures one child widget of a ConstraintLayout for the solver and writes the outcome into a
 * MeasureRequest. measure turns each axis's dimension behaviour into an Android MeasureSpec. It
 * then either reuses the widget's stored size when the cache conditions hold, or measures the
 * view, clamps it to the widget's min and max, derives one side from the dimension ratio and
 * remeasures if anything changed. It reads parentWidthSpec, parentHeightSpec and the padding
 * fields on every call, so the caller has to set them first. Each measurement also updates the
 * widget's lastWidthSpec, lastHeightSpec and needsMeasure, which isMeasureSpecSatisfied later
 * compares against.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.Optimizer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

public final class WidgetMeasurer {
    public final ConstraintLayout layout;
    public final ConstraintLayout parentLayout;
    /**
     * The layout's own width and height specs, passed to getChildMeasureSpec for WRAP_CONTENT,
     * MATCH_CONSTRAINT and MATCH_PARENT children.
     */
    public int parentWidthSpec;
    public int parentHeightSpec;
    /**
     * Summed into one vertical padding value each time a child is measured.
     */
    public int verticalPaddingStart;
    public int verticalPaddingEnd;
    /**
     * Horizontal padding that getChildMeasureSpec subtracts whenever the width depends on the
     * parent.
     */
    public int horizontalPadding;
    public int extraPadding;

    public WidgetMeasurer(ConstraintLayout constraintLayout, ConstraintLayout parentConstraintLayout) {
        this.layout = constraintLayout;
        this.parentLayout = parentConstraintLayout;
    }

    /**
     * Reports whether a widget measured under actualSpec still fits requestedSpec. Identical specs
     * pass. Otherwise only an EXACTLY request can pass, and only when the earlier spec was AT_MOST
     * or UNSPECIFIED and the size came out at exactly the requested value. Example: an earlier
     * AT_MOST 500 gave width 120; a new EXACTLY 120 passes, EXACTLY 130 fails, and an earlier
     * EXACTLY 100 fails against any different spec.
     */
    public static boolean isMeasureSpecSatisfied(int actualSpec, int requestedSpec, int actualDimension) {
        if (actualSpec == requestedSpec) {
            return true;
        }

        final int actualMode = View.MeasureSpec.getMode(actualSpec);

        final int requestedMode = View.MeasureSpec.getMode(requestedSpec);
        final int requestedSize = View.MeasureSpec.getSize(requestedSpec);

        return requestedMode == View.MeasureSpec.EXACTLY &&
                (actualMode == View.MeasureSpec.AT_MOST ||
                        actualMode == View.MeasureSpec.UNSPECIFIED) && actualDimension == requestedSize;
    }

    @SuppressLint("WrongCall")
    public final void measure(LayoutWidget child, MeasureRequest measure) {
        // A null widget leaves the request untouched.
        if (child == null) {
            return;
        }

        // A GONE widget reports zero size and a zero baseline unless it asks to be measured while
        // gone; resultChanged and measuredHasBaseline keep their earlier values.
        if (child.visibility == View.GONE && !child.measuredWhenGone) {
            measure.measuredWidth = 0;
            measure.measuredHeight = 0;
            measure.measuredBaseline = 0;
            return;
        }

        // A widget with no parent is skipped without writing any result.
        if (child.parent == null) {
            return;
        }

        final ConstraintWidget.DimensionBehaviour horizontalBehavior = measure.horizontalBehavior;
        final ConstraintWidget.DimensionBehaviour verticalBehavior = measure.verticalBehavior;
        final int horizontalDimension = measure.horizontalDimension;
        final int verticalDimension = measure.verticalDimension;

        // Both vertical paddings count against the parent height.
        final int verticalPadding = verticalPaddingStart + verticalPaddingEnd;
        final int horizontalPadding = this.horizontalPadding;

        final View view = child.view;

        int widthSpec = 0;
        int heightSpec = 0;

        // FIXED asks for exactly the solver's dimension; the other behaviours derive the spec from
        // the parent's spec.
        switch (horizontalBehavior) {
            case FIXED:
                widthSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, View.MeasureSpec.EXACTLY);
                break;
            // Example: a parent EXACTLY 1080 with padding 40 gives AT_MOST 1040; under an
            // UNSPECIFIED parent the child spec is UNSPECIFIED as well.
            case WRAP_CONTENT:
                widthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec, horizontalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case MATCH_CONSTRAINT:
                // Starts from a wrap-style spec. Under measure strategy 1 or 2 it switches to
                // EXACTLY the widget's current width, except when the strategy is 1, the width is
                // in ratio mode, the view's measured height differs from the widget's height, the
                // view is not a Placeholder and the width is not yet resolved.
                widthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec, horizontalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);

                final boolean isHorizontalInRatioMode = child.horizontalMatchMode == 1;
                if (measure.measureStrategy == 1 || measure.measureStrategy == 2) {
                    final boolean isMatchConstraintHeight = view.getMeasuredHeight() == child.getHeight();
                    if ((measure.measureStrategy == 2 ||
                            !isHorizontalInRatioMode ||
                            (isHorizontalInRatioMode && isMatchConstraintHeight) ||
                            view instanceof Placeholder || child.isHorizontallyResolved())) {
                        widthSpec = View.MeasureSpec.makeMeasureSpec(
                                child.getWidth(), View.MeasureSpec.EXACTLY);
                    }
                }
                break;
            case MATCH_PARENT:
                // Margins on both sides also reduce the space: a parent EXACTLY 1080 with padding
                // 40 and margins of 16 on each side gives EXACTLY 1008.
                final int margins = child.leftAnchor.margin + child.rightAnchor.margin;
                widthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec, margins + horizontalPadding, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
        }

        // Height mirrors the width logic, using parentHeightSpec, the summed vertical padding and
        // the top and bottom margins.
        switch (verticalBehavior) {
            case FIXED:
                heightSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, View.MeasureSpec.EXACTLY);
                break;
            case WRAP_CONTENT:
                heightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, verticalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case MATCH_CONSTRAINT:
                heightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, verticalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);

                final boolean isVerticalInRatioMode = child.verticalMatchMode == 1;

                if (measure.measureStrategy == 1 || measure.measureStrategy == 2) {
                    // The ratio-mode check here looks at the cross axis, comparing the view's
                    // measured width with the widget's width.
                    final boolean isMatchConstraintWidth = view.getMeasuredWidth() == child.getWidth();
                    if (measure.measureStrategy == 2 ||
                            !isVerticalInRatioMode ||
                            (isVerticalInRatioMode && isMatchConstraintWidth) ||
                            view instanceof Placeholder || child.isVerticallyResolved()
                    ) {
                        heightSpec = View.MeasureSpec.makeMeasureSpec(child.getHeight(), View.MeasureSpec.EXACTLY);
                    }
                }
                break;
            case MATCH_PARENT:
                final int margins = child.topAnchor.margin + child.bottomAnchor.margin;
                heightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, margins + verticalPadding, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
        }

        final LayoutWidget horizontalParent = (WidgetContainer) child.parent;
        // With optimization flag 256, the widget's stored size is reused without calling measure.
        // This needs the view's last size to equal the widget's size and be strictly smaller than
        // the parent's on both axes. The baseline must be unchanged, the widget must have no
        // baseline, no new measure may be pending, and the earlier specs must satisfy the new ones.
        if (horizontalParent != null && Optimizer.enabled(layout.getOptimizationLevel(), Optimizer.OPTIMIZATION_CACHE_MEASURES) &&
                !child.needsMeasure &&
                view.getMeasuredWidth() == child.getWidth() &&
                view.getMeasuredWidth() < horizontalParent.getWidth() &&
                view.getMeasuredHeight() == child.getHeight() &&
                view.getMeasuredHeight() < horizontalParent.getHeight() &&
                view.getBaseline() == child.baselineDistance &&
                !child.hasBaseline() &&
                isMeasureSpecSatisfied(child.lastWidthSpec, widthSpec, child.getWidth()) &&
                isMeasureSpecSatisfied(child.lastHeightSpec, heightSpec, child.getHeight())) {
            // A cache hit returns the widget's stored size and baseline without touching
            // resultChanged or measuredHasBaseline.
            measure.measuredWidth = child.getWidth();
            measure.measuredHeight = child.getHeight();
            measure.measuredBaseline = child.baselineDistance;
            return;
        }
        final boolean isHorizontalMatchConstraint =
                horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean isVerticalMatchConstraint =
                verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        final boolean isVerticalParentOrFixed =
                verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_PARENT || verticalBehavior == ConstraintWidget.DimensionBehaviour.FIXED;
        final boolean isHorizontalParentOrFixed =
                horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_PARENT || horizontalBehavior == ConstraintWidget.DimensionBehaviour.FIXED;

        // An axis counts as ratio-driven only when it is MATCH_CONSTRAINT and dimensionRatio is
        // positive; the ratio step later also needs the other axis to be MATCH_PARENT or FIXED.
        final boolean isHorizontallyExactlyConstrained = isHorizontalMatchConstraint && child.dimensionRatio > 0;
        final boolean isVerticallyExactlyConstrained = isVerticalMatchConstraint && child.dimensionRatio > 0;

        // Without a view there is nothing to measure, so the request keeps its earlier values.
        if (view == null) {
            return;
        }

        // Only needsBaseline is read from these params, at the end of the method.
        final ConstraintParams layoutParams = (ConstraintParams) view.getLayoutParams();

        int measuredWidth;
        int measuredHeight;
        int baseline;
        // Both sides are spread match-constraints and no given dimensions are requested: nothing to measure
        final boolean skipMeasure = measure.measureStrategy != 1 &&
                measure.measureStrategy != 2 &&
                isHorizontalMatchConstraint && child.horizontalMatchMode == 0 &&
                isVerticalMatchConstraint && child.verticalMatchMode == 0;

        // On a skip the view is not measured, and its stored specs and needsMeasure stay as they
        // were; the zero baseline later counts as a baseline, because only -1 means none.
        if (skipMeasure) {
            measuredWidth = 0;
            measuredHeight = 0;
            baseline = 0;
        } else {
            // Virtual layout views are measured through measureVirtual together with their widget;
            // every other view, and any view paired with a different widget type, gets a plain
            // measure call.
            if (view instanceof VirtualLayoutView && child instanceof VirtualLayoutWidget) {
                VirtualLayoutWidget virtualWidget = (VirtualLayoutWidget) child;
                ((VirtualLayoutView) view).measureVirtual(virtualWidget, widthSpec, heightSpec);
            } else {
                view.measure(widthSpec, heightSpec);
            }

            // Recording the specs lets a later call's cache check compare them through
            // isMeasureSpecSatisfied.
            child.lastWidthSpec = widthSpec;
            child.lastHeightSpec = heightSpec;
            child.needsMeasure = false;

            // The first results are kept so the code can tell whether clamping or the ratio
            // changed anything.
            final int initialWidth = view.getMeasuredWidth();
            final int initialHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            measuredWidth = initialWidth;
            measuredHeight = initialHeight;

            // A bound of zero or less means no bound. Max is applied after min, so when min
            // exceeds max the max wins: a measured 50 with min 100 and max 80 ends at 80.
            if (child.minWidth > 0) {
                measuredWidth = Math.max(child.minWidth, measuredWidth);
            }

            if (child.maxWidth > 0) {
                measuredWidth = Math.min(child.maxWidth, measuredWidth);
            }

            if (child.minHeight > 0) {
                measuredHeight = Math.max(child.minHeight, measuredHeight);
            }

            if (child.maxHeight > 0) {
                measuredHeight = Math.min(child.maxHeight, measuredHeight);
            }

            // The ratio step runs only when direct optimization is off.
            final boolean widthTempMeasureHack =
                    !Optimizer.enabled(layout.getOptimizationLevel(), Optimizer.OPTIMIZATION_DIRECT);

            if (widthTempMeasureHack) {
                // Derive the free side from the dimension ratio
                if (isHorizontallyExactlyConstrained && isVerticalParentOrFixed) {
                    // Rounded by adding 0.5 and truncating: height 200 with ratio 1.5 gives 300.5,
                    // so the width is 300.
                    measuredWidth = (int) (measuredHeight * child.dimensionRatio + 0.5f);
                } else if (isVerticallyExactlyConstrained && isHorizontalParentOrFixed) {
                    // Width 301 with ratio 1.5 gives about 201.17 after adding 0.5, so the height
                    // is 201.
                    measuredHeight = (int) (measuredWidth / child.dimensionRatio + 0.5f);
                }
            }

            // Only a changed axis is forced to EXACTLY its new size; the other axis keeps its
            // original spec. The view's answer after this second measure replaces the clamped
            // values, so the view may still report a different size.
            if (initialWidth != measuredWidth || initialHeight != measuredHeight) {
                if (initialWidth != measuredWidth) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
                }
                if (initialHeight != measuredHeight) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
                }

                view.measure(widthSpec, heightSpec);

                child.lastWidthSpec = widthSpec;
                child.lastHeightSpec = heightSpec;
                child.needsMeasure = false;

                measuredWidth = view.getMeasuredWidth();
                measuredHeight = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }
        // resultChanged compares against the dimensions the solver passed in: a MATCH_CONSTRAINT
        // request with dimension 0 that measures 120 wide is marked changed.
        boolean hasBaseline = baseline != -1;
        measure.resultChanged = (measuredWidth != measure.horizontalDimension) || (measuredHeight != measure.verticalDimension);
        // needsBaseline forces hasBaseline even when the view reports -1, and in that case -1 is
        // still stored as the baseline.
        if (layoutParams.needsBaseline) {
            hasBaseline = true;
        }

        // A moved baseline also marks the result changed, but only when the view reported a real
        // baseline.
        if (hasBaseline && baseline != -1 && child.baselineDistance != baseline) {
            measure.resultChanged = true;
        }
        measure.measuredWidth = measuredWidth;
        measure.measuredHeight = measuredHeight;
        measure.measuredHasBaseline = hasBaseline;
        measure.measuredBaseline = baseline;
    }
}
