// View binding of the list rows res/layout/alert_item.xml and res/layout/mail_item.xml, one class
// for both: the four views in row order, and the row's kind (14 for a mail row).
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.forextapp.forext.R;

public final class ItemBinding {
  /**
   * The kind value of alert rows, set by inflateAlertItem.
   */
  public static final int ALERT_ITEM = 13;

  private final LinearLayout rootView;

  /**
   * For an alert row these are the check box, image, hit date and description, in that order.
   */
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;
  public final int kind;

  public ItemBinding(LinearLayout rootView, View firstView, View secondView, View thirdView, View fourthView, int kind) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.kind = kind;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /** An alert row: its check box, on/off image, last-hit date and description. */
  public static ItemBinding inflateAlertItem(LayoutInflater inflater, ViewGroup parent) {
    // Not attached here; parent only supplies the layout params.
    View root = inflater.inflate(R.layout.alert_item, parent, false);
    int[] ids = {R.id.cb_alert, R.id.img_alert, R.id.tv_hitDate, R.id.tv_description};
    View[] views = new View[ids.length];
    // Views are looked up in row order, so views[0] to views[3] fill firstView to fourthView.
    for (int i = 0; i < ids.length; i++) {
      views[i] = root.findViewById(ids[i]);
      if (views[i] == null) {
        // The first missing id stops binding, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a LinearLayout, or the cast throws.
    return new ItemBinding((LinearLayout) root, views[0], views[1], views[2], views[3], ALERT_ITEM);
  }
}
