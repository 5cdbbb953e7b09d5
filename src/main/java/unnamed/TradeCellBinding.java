// View binding of res/layout/position_item.xml, in the shape view binding generates, with the
// field names the deals row (TradeViewHolder2) reads.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.forextapp.forext.R;

/**
 * Holds one final reference per view of a position_item row. Build it with inflate or bind, which
 * fail fast if any view is missing.
 */
public final class TradeCellBinding {
  /**
   * The row's root view, which must be a ConstraintLayout for the cast in bind to work.
   */
  public final ConstraintLayout rootView;

  public final AppCompatCheckBox checkBox;
  public final TextView labelComm;
  public final ConstraintLayout layoutBottom;
  public final TextView commentText;
  public final TextView commissionText;
  public final TextView expiryDateText;
  /**
   * Field names do not follow the ids: titleText is tv_name, valueText is tv_pl, detailText is
   * tv_price and dateText is tv_time, and bind holds the full mapping.
   */
  public final TextView titleText;
  public final TextView valueText;
  public final TextView detailText;
  public final TextView stopLossText;
  public final TextView ticketText;
  public final TextView dateText;
  public final TextView takeProfitText;

  public TradeCellBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox, TextView labelComm, ConstraintLayout layoutBottom, TextView commentText, TextView commissionText, TextView expiryDateText, TextView titleText, TextView valueText, TextView detailText, TextView stopLossText, TextView ticketText, TextView dateText, TextView takeProfitText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelComm = labelComm;
    this.layoutBottom = layoutBottom;
    this.commentText = commentText;
    this.commissionText = commissionText;
    this.expiryDateText = expiryDateText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.stopLossText = stopLossText;
    this.ticketText = ticketText;
    this.dateText = dateText;
    this.takeProfitText = takeProfitText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the XML root's layout
   * attributes are dropped until the row is added to a parent.
   */
  public static TradeCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TradeCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent still supplies layout params, then attaches by hand
    // only when asked.
    View root = inflater.inflate(R.layout.position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one breaks out of the block with id still
   * holding that view's id.
   */
  public static TradeCellBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_position;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.label_comm;
      TextView labelComm = rootView.findViewById(id);
      if (labelComm == null) {
        break missingId;
      }
      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      id = R.id.tv_comment;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }
      id = R.id.tv_commission;
      TextView commissionText = rootView.findViewById(id);
      if (commissionText == null) {
        break missingId;
      }
      id = R.id.tv_expiry;
      TextView expiryDateText = rootView.findViewById(id);
      if (expiryDateText == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_pl;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.tv_sl;
      TextView stopLossText = rootView.findViewById(id);
      if (stopLossText == null) {
        break missingId;
      }
      id = R.id.tv_ticket;
      TextView ticketText = rootView.findViewById(id);
      if (ticketText == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.tv_tp;
      TextView takeProfitText = rootView.findViewById(id);
      if (takeProfitText == null) {
        break missingId;
      }
      // All thirteen views were found. The root cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new TradeCellBinding((ConstraintLayout) rootView, checkBox, labelComm, layoutBottom, commentText, commissionText, expiryDateText, titleText, valueText, detailText, stopLossText, ticketText, dateText, takeProfitText);
    }
    // getResourceName gives the full "package:id/name" form, so a missing tv_sl is reported as its
    // ":id/tv_sl" name, and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
