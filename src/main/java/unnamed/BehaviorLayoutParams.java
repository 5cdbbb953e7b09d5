/*
 * Layout params that carry a CoordinatorLayout behaviour in a public field. The size goes to the
 * superclass unchanged.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout's layout params with the child's behaviour.
 */
public class BehaviorLayoutParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }
}
