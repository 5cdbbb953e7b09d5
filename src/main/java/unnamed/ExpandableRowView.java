/*
 * A plain mutable holder with no behaviour; its users read and write the three fields directly.
 */
package unnamed;

import android.animation.Animator;
import android.widget.TextView;

/**
 * Helper and error captions of a text field: the caption state shown, the animation running
 * between two captions, and the error caption's view.
 */
public class ExpandableRowView {
    public int state;
    public Animator runningAnimator;
    public TextView labelView;
}
