package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Hears the drawer slide, open, close and change state.
 */
public interface DrawerListener extends DrawerLayout.DrawerListener {
}
