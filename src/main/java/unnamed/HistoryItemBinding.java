// View binding of res/layout/history_item.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.forextapp.forext.R;

/**
 * Holds one history row's views: the root LinearLayout, two inner LinearLayouts (row and
 * expandedView) and fourteen TextViews, each found once in bind.
 */
public final class HistoryItemBinding {
  private final LinearLayout rootView;

  public final TextView closePriceView;
  public final TextView commentView;
  public final TextView commissionLabel;
  public final TextView commissionView;
  public final TextView dateTimeView;
  public final LinearLayout expandedView;
  public final TextView idView;
  public final TextView openPriceView;
  public final TextView openTimeView;
  public final TextView profitView;
  public final TextView refPriceLabel;
  public final TextView refPriceView;
  public final LinearLayout row;
  public final TextView slView;
  public final TextView tpView;
  public final TextView typeView;

  /**
   * The arguments are positional and follow the order bind passes them, so swapping two TextViews
   * would still compile but bind the wrong views.
   */
  public HistoryItemBinding(LinearLayout rootView, TextView closePriceView, TextView commentView, TextView commissionLabel, TextView commissionView, TextView dateTimeView, LinearLayout expandedView, TextView idView, TextView openPriceView, TextView openTimeView, TextView profitView, TextView refPriceLabel, TextView refPriceView, LinearLayout row, TextView slView, TextView tpView, TextView typeView) {
    this.rootView = rootView;
    this.closePriceView = closePriceView;
    this.commentView = commentView;
    this.commissionLabel = commissionLabel;
    this.commissionView = commissionView;
    this.dateTimeView = dateTimeView;
    this.expandedView = expandedView;
    this.idView = idView;
    this.openPriceView = openPriceView;
    this.openTimeView = openTimeView;
    this.profitView = profitView;
    this.refPriceLabel = refPriceLabel;
    this.refPriceView = refPriceView;
    this.row = row;
    this.slView = slView;
    this.tpView = tpView;
    this.typeView = typeView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params that would come from a parent are not applied;
   * HistoryAdapter uses the three-argument form, with the list as parent, instead.
   */
  public static HistoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the root itself is returned, then adds it by hand when asked;
   * RecyclerView rows have to stay unattached, which is why HistoryAdapter passes false.
   */
  public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all sixteen ids in one fixed order; id always holds the one just tried, so when a
   * lookup gives null the break leaves the block with that id, and the message names it.
   */
  public static HistoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // For example, a layout that lacks comment_view passes this first check and stops at the
      // next one, so the exception names comment_view.
      id = R.id.close_price_view;
      TextView closePriceView = rootView.findViewById(id);
      if (closePriceView == null) {
        break missingId;
      }
      id = R.id.comment_view;
      TextView commentView = rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }
      id = R.id.commission_label;
      TextView commissionLabel = rootView.findViewById(id);
      if (commissionLabel == null) {
        break missingId;
      }
      id = R.id.commission_view;
      TextView commissionView = rootView.findViewById(id);
      if (commissionView == null) {
        break missingId;
      }
      id = R.id.date_time_view;
      TextView dateTimeView = rootView.findViewById(id);
      if (dateTimeView == null) {
        break missingId;
      }
      // findViewById takes its type from the variable, so a view of another class with this id
      // throws ClassCastException here instead of returning null.
      id = R.id.expanded_view;
      LinearLayout expandedView = rootView.findViewById(id);
      if (expandedView == null) {
        break missingId;
      }
      id = R.id.id_view;
      TextView idView = rootView.findViewById(id);
      if (idView == null) {
        break missingId;
      }
      id = R.id.open_price_view;
      TextView openPriceView = rootView.findViewById(id);
      if (openPriceView == null) {
        break missingId;
      }
      id = R.id.open_time_view;
      TextView openTimeView = rootView.findViewById(id);
      if (openTimeView == null) {
        break missingId;
      }
      id = R.id.profit_view;
      TextView profitView = rootView.findViewById(id);
      if (profitView == null) {
        break missingId;
      }
      id = R.id.ref_price_label;
      TextView refPriceLabel = rootView.findViewById(id);
      if (refPriceLabel == null) {
        break missingId;
      }
      id = R.id.ref_price_view;
      TextView refPriceView = rootView.findViewById(id);
      if (refPriceView == null) {
        break missingId;
      }
      id = R.id.row;
      LinearLayout row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }
      id = R.id.sl_view;
      TextView slView = rootView.findViewById(id);
      if (slView == null) {
        break missingId;
      }
      id = R.id.tp_view;
      TextView tpView = rootView.findViewById(id);
      if (tpView == null) {
        break missingId;
      }
      id = R.id.type_view;
      TextView typeView = rootView.findViewById(id);
      if (typeView == null) {
        break missingId;
      }
      // Reached only when all sixteen views exist; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new HistoryItemBinding((LinearLayout) rootView, closePriceView, commentView, commissionLabel, commissionView, dateTimeView, expandedView, idView, openPriceView, openTimeView, profitView, refPriceLabel, refPriceView, row, slView, tpView, typeView);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
