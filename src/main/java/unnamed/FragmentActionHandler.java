/*
 * Subclasses react to the popup showing and hiding in onPopupShowingChanged, with wasShowing as
 * state they share.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * The end icon of a drop-down field, which follows whether the drop-down popup is showing.
 */
public abstract class FragmentActionHandler {
    public AutoCompleteTextView popupView;
    public boolean wasShowing;

    public abstract void onPopupShowingChanged(boolean showing);

    /** The end icon's tap: opens the drop-down, or closes it while it shows. */
    public void perform() {
        // The tap does nothing until popupView has been set.
        if (popupView == null) {
            return;
        }
        if (popupView.isPopupShowing()) {
            popupView.dismissDropDown();
        } else {
            popupView.showDropDown();
        }
    }
}
