/*
 * An activity's AppCompat delegate: the window it manages, and how its action menu is closed.
 */
package unnamed;

import android.view.Window;

/**
 * An activity's AppCompat delegate: its window, and closing its action menu.
 */
public abstract class CompatDelegate {
    public Window window;

    public abstract void closeActionMenu(MenuModel menu);
}
