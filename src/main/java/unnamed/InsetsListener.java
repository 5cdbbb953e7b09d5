/*
 * A callback that a view's insets pass through before they reach its children.
 */
package unnamed;

import android.view.View;

/**
 * Takes the window insets a view is given and returns those left for its children.
 */
public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
