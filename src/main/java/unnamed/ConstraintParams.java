/*
 * ConstraintLayout's layout params with one extra flag that marks a view aligned on its baseline.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout's layout params; needsBaseline tells that the view is aligned on its baseline.
 */
public class ConstraintParams extends ConstraintLayout.LayoutParams {
    public boolean needsBaseline;

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
