/*
 * Wraps a toolbar and remembers its starting navigation icon and description, so the description
 * can later be restored.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar a drawer toggle drives, with the navigation icon and description it had at first.
 */
public final class ToolbarDelegate {
    public final Toolbar toolbar;
    public final Object defaultNavigationIcon;
    public final CharSequence defaultNavigationDescription;

    public ToolbarDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
        // These are captured once here, so the defaults are whatever the toolbar showed when this
        // object was built.
        this.defaultNavigationIcon = toolbar.getNavigationIcon();
        this.defaultNavigationDescription = toolbar.getNavigationContentDescription();
    }

    /**
     * 0 restores the toolbar's first description.
     */
    public void setNavigationDescription(int resId) {
        // 0 is never a valid resource id, so it serves as the restore signal.
        if (resId == 0) {
            toolbar.setNavigationContentDescription(defaultNavigationDescription);
        } else {
            toolbar.setNavigationContentDescription(resId);
        }
    }
}
