/*
 * Presenters call these when they hide a menu or open a sub-menu.
 */
package unnamed;

/**
 * Hears a menu presenter close a menu or open a sub-menu.
 */
public interface MenuPresenterCallback {
    void setMenuVisible(MenuModel menu, boolean visible);

    boolean openMenu(MenuModel menu);
}
