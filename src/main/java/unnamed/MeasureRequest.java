/*
 * Carries one widget measurement in both directions. The caller fills the behaviours, dimensions
 * and strategy, and the measurer writes the measured size, the baseline and the change flag back
 * into the same object.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

/**
 * One measure of a widget: what is asked (behaviours, dimensions, strategy 0 = own size,
 * 1 = try the given size, 2 = use the given size) and what came out.
 */
public final class MeasureRequest {
    public ConstraintWidget.DimensionBehaviour horizontalBehavior;
    public ConstraintWidget.DimensionBehaviour verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measureStrategy;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean resultChanged;
}
