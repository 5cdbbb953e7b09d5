// View binding of res/layout/position_item.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.forextapp.forext.R;

public final class TradeCellBinding {
  private final ConstraintLayout rootView;

  public final AppCompatCheckBox checkBox;
  public final TextView labelComm;
  public final ConstraintLayout layoutBottom;
  public final TextView tvComment;
  public final TextView tvCommission;
  public final TextView tvExpiry;
  public final TextView tvName;
  public final TextView tvPl;
  public final TextView tvPrice;
  public final TextView tvSl;
  public final TextView tvTicket;
  public final TextView tvTime;
  public final TextView tvTp;

  public TradeCellBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox, TextView labelComm, ConstraintLayout layoutBottom, TextView tvComment, TextView tvCommission, TextView tvExpiry, TextView tvName, TextView tvPl, TextView tvPrice, TextView tvSl, TextView tvTicket, TextView tvTime, TextView tvTp) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelComm = labelComm;
    this.layoutBottom = layoutBottom;
    this.tvComment = tvComment;
    this.tvCommission = tvCommission;
    this.tvExpiry = tvExpiry;
    this.tvName = tvName;
    this.tvPl = tvPl;
    this.tvPrice = tvPrice;
    this.tvSl = tvSl;
    this.tvTicket = tvTicket;
    this.tvTime = tvTime;
    this.tvTp = tvTp;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TradeCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TradeCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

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
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.tv_commission;
      TextView tvCommission = rootView.findViewById(id);
      if (tvCommission == null) {
        break missingId;
      }
      id = R.id.tv_expiry;
      TextView tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_pl;
      TextView tvPl = rootView.findViewById(id);
      if (tvPl == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_sl;
      TextView tvSl = rootView.findViewById(id);
      if (tvSl == null) {
        break missingId;
      }
      id = R.id.tv_ticket;
      TextView tvTicket = rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tv_tp;
      TextView tvTp = rootView.findViewById(id);
      if (tvTp == null) {
        break missingId;
      }
      return new TradeCellBinding((ConstraintLayout) rootView, checkBox, labelComm, layoutBottom, tvComment, tvCommission, tvExpiry, tvName, tvPl, tvPrice, tvSl, tvTicket, tvTime, tvTp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
