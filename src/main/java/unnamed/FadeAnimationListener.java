/*
 * Starts and ends an animated switch between two text views of an ExpandableRowView. On start,
 * fadeView becomes visible and fully transparent. On end, endState is written into the owner, the
 * owner's runningAnimator is cleared, hideView becomes invisible, and fadeView returns to zero
 * translation and full opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimationListener extends AnimatorListenerAdapter {

    public final ExpandableRowView owner;

    public final int endState;

    public final TextView hideView;

    /**
     * Only the value 1 has an effect: once hideView is hidden, the owner's label text is also
     * cleared. Nothing is cleared when hideView is null.
     */
    public final int hideMode;

    public final TextView fadeView;

    public FadeAnimationListener(
            ExpandableRowView owner,
            int endState,
            TextView hideView,
            int hideMode,
            TextView fadeView
    ) {
        this.owner = owner;
        this.endState = endState;
        this.hideView = hideView;
        this.hideMode = hideMode;
        this.fadeView = fadeView;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        ExpandableRowView owner = this.owner;
        owner.state = this.endState;
        owner.runningAnimator = null;
        View view = this.hideView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            if (this.hideMode == 1) {
                TextView textView = owner.labelView;
                if (textView != null) {
                    textView.setText(null);
                }
            }
        }
        if (this.fadeView != null) {
            View shownView = this.fadeView;

            // Resetting here leaves the view at rest even when the animation was cancelled,
            // because onAnimationEnd also runs after a cancel.
            shownView.setTranslationY(0.0f);

            shownView.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animation) {
        View view = this.fadeView;

        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
        }
    }
}
