package unnamed;

import android.view.Menu;

/**
 * A menu as its presenters and callbacks see it.
 */
public interface MenuModel extends Menu {
}
