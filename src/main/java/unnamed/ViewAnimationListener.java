/*
 * Tracks cancellation for each run: start clears the flag, cancel sets it, and end hides the view
 * only if no cancel came in between.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Kind 2 hides the view once its hide animation ends, unless the animation was cancelled.
 */
public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    private boolean cancelled;

    public ViewAnimationListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset here so a cancel from an earlier run does not stop the view hiding on the next
        // one.
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
