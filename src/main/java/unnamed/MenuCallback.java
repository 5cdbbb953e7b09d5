/*
 * Receives item selections, each answered with a boolean, and mode changes of a MenuModel.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Hears a menu: an item was chosen, or the menu's mode changed.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
