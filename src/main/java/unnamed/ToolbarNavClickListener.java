/*
 * Routes navigation-button clicks by the toggle's indicatorEnabled flag, either toggling the
 * drawer or passing the click to its toolbarNavigationClickListener.
 */
package unnamed;

import android.view.View;

/**
 * The toolbar's navigation button: toggles the drawer while the drawer indicator is shown,
 * otherwise hands the click to the toggle's toolbarNavigationClickListener.
 */
public final class ToolbarNavClickListener implements View.OnClickListener {
    public final NavigationDrawerToggle toggle;
    public final int kind;

    public ToolbarNavClickListener(NavigationDrawerToggle toggle, int kind) {
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (toggle.indicatorEnabled) {
            toggle.toggle();
        } else if (toggle.toolbarNavigationClickListener != null) {
            toggle.toolbarNavigationClickListener.onClick(view);
        }
    }
}
