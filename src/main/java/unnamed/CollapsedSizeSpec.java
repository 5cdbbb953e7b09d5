/*
 * Gives the width, height, start and end padding, and new layout params for one button state.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * The size and padding of an extended floating action button in one of its states.
 */
public interface CollapsedSizeSpec {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
