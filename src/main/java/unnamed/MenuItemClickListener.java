package unnamed;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Hears a click on an item of an action menu view.
 */
public interface MenuItemClickListener extends ActionMenuView.OnMenuItemClickListener {
}
