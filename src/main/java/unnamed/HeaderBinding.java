// View binding of res/layout/position_header_item.xml and res/layout/order_header_item.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.forextapp.forext.R;

/**
 * Holds a header row's root ConstraintLayout with its close and select texts; one class serves
 * both header layouts because both carry these ids.
 */
public final class HeaderBinding {
  private final ConstraintLayout rootView;

  public final TextView close;
  public final TextView select;

  public HeaderBinding(ConstraintLayout rootView, TextView close, TextView select) {
    this.rootView = rootView;
    this.close = close;
    this.select = select;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind exists, for a header that is already inflated; the ids are tried in order, close
   * then select, and the first missing one is named in the thrown NullPointerException. The root
   * is cast to ConstraintLayout.
   */
  public static HeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }
      id = R.id.tv_select;
      TextView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }
      return new HeaderBinding((ConstraintLayout) rootView, close, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
