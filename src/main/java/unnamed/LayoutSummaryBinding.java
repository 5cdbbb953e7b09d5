// View binding of res/layout/layout_summary.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.forextapp.forext.R;

public final class LayoutSummaryBinding {
  /**
   * The inflated root; the summary sections and text views below all sit under it.
   */
  private final LinearLayout rootView;

  /**
   * The five summary sections, each found by its own id.
   */
  public final ConstraintLayout layoutSummary1;
  public final ConstraintLayout layoutSummary2;
  public final ConstraintLayout layoutSummary3;
  public final ConstraintLayout layoutSummary4;
  public final ConstraintLayout layoutSummary5;
  /**
   * Each lbl field is found by the matching lbl_ id; for example lblFreeMargin is found by
   * R.id.lbl_freeMargin.
   */
  public final TextView lblAccount;
  public final TextView lblAssets;
  public final TextView lblBalance;
  public final TextView lblBonus;
  public final TextView lblCredit;
  public final TextView lblEquity;
  public final TextView lblFreeMargin;
  public final TextView lblHoldingMargin;
  public final TextView lblMarginLevel;
  public final TextView lblPl;
  public final TextView lblTotal;
  public final TextView lblUsedMargin;
  /**
   * Each tv field is found by its tv_ id in the same way.
   */
  public final TextView tvAccount;
  public final TextView tvAssets;
  public final TextView tvBalance;
  public final TextView tvBonus;
  public final TextView tvCredit;
  public final TextView tvEquity;
  public final TextView tvFreeMargin;
  public final TextView tvHoldingMargin;
  public final TextView tvMarginLevel;
  public final TextView tvPl;
  public final TextView tvTotalValue;
  public final TextView tvUsedMargin;

  /**
   * Only bind calls this, after every view has been found, so no field is null when it is built
   * that way.
   */
  public LayoutSummaryBinding(LinearLayout rootView, ConstraintLayout layoutSummary1, ConstraintLayout layoutSummary2, ConstraintLayout layoutSummary3, ConstraintLayout layoutSummary4, ConstraintLayout layoutSummary5, TextView lblAccount, TextView lblAssets, TextView lblBalance, TextView lblBonus, TextView lblCredit, TextView lblEquity, TextView lblFreeMargin, TextView lblHoldingMargin, TextView lblMarginLevel, TextView lblPl, TextView lblTotal, TextView lblUsedMargin, TextView tvAccount, TextView tvAssets, TextView tvBalance, TextView tvBonus, TextView tvCredit, TextView tvEquity, TextView tvFreeMargin, TextView tvHoldingMargin, TextView tvMarginLevel, TextView tvPl, TextView tvTotalValue, TextView tvUsedMargin) {
    // The root is kept private and exposed only through getRoot.
    this.rootView = rootView;
    this.layoutSummary1 = layoutSummary1;
    this.layoutSummary2 = layoutSummary2;
    this.layoutSummary3 = layoutSummary3;
    this.layoutSummary4 = layoutSummary4;
    this.layoutSummary5 = layoutSummary5;
    this.lblAccount = lblAccount;
    this.lblAssets = lblAssets;
    this.lblBalance = lblBalance;
    this.lblBonus = lblBonus;
    this.lblCredit = lblCredit;
    this.lblEquity = lblEquity;
    this.lblFreeMargin = lblFreeMargin;
    this.lblHoldingMargin = lblHoldingMargin;
    this.lblMarginLevel = lblMarginLevel;
    this.lblPl = lblPl;
    this.lblTotal = lblTotal;
    this.lblUsedMargin = lblUsedMargin;
    this.tvAccount = tvAccount;
    this.tvAssets = tvAssets;
    this.tvBalance = tvBalance;
    this.tvBonus = tvBonus;
    this.tvCredit = tvCredit;
    this.tvEquity = tvEquity;
    this.tvFreeMargin = tvFreeMargin;
    this.tvHoldingMargin = tvHoldingMargin;
    this.tvMarginLevel = tvMarginLevel;
    this.tvPl = tvPl;
    this.tvTotalValue = tvTotalValue;
    this.tvUsedMargin = tvUsedMargin;
  }

  /**
   * The root returned is the view that was passed to bind.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached.
   */
  public static LayoutSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true while parent is null, addView throws.
   */
  public static LayoutSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the parent's layout params
    // while leaving attachment to the flag.
    View root = inflater.inflate(R.layout.layout_summary, parent, false);
    // Adding here makes the root the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view fails with the root already added.
    return bind(root);
  }

  /**
   * Looks up all 29 views in a fixed order and fails on the first one missing.
   */
  public static LayoutSummaryBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the missing view.
    int id;
    // Any break jumps past the return to the exception below, and finishing the block returns the
    // binding; the label and the String below share a name, which Java allows because labels live
    // in a separate namespace.
    missingId: {
      // Each id is set before its lookup; if tv_bonus and tv_pl were both missing, the message
      // would name tv_bonus, the first one in this order.
      id = R.id.layout_summary1;
      // findViewById searches the root and its descendants and returns the first view with the id,
      // or null if there is none.
      ConstraintLayout layoutSummary1 = rootView.findViewById(id);
      if (layoutSummary1 == null) {
        break missingId;
      }
      id = R.id.layout_summary2;
      ConstraintLayout layoutSummary2 = rootView.findViewById(id);
      if (layoutSummary2 == null) {
        break missingId;
      }
      id = R.id.layout_summary3;
      ConstraintLayout layoutSummary3 = rootView.findViewById(id);
      if (layoutSummary3 == null) {
        break missingId;
      }
      id = R.id.layout_summary4;
      ConstraintLayout layoutSummary4 = rootView.findViewById(id);
      if (layoutSummary4 == null) {
        break missingId;
      }
      id = R.id.layout_summary5;
      ConstraintLayout layoutSummary5 = rootView.findViewById(id);
      if (layoutSummary5 == null) {
        break missingId;
      }
      // Labels are checked before values.
      id = R.id.lbl_account;
      TextView lblAccount = rootView.findViewById(id);
      if (lblAccount == null) {
        break missingId;
      }
      id = R.id.lbl_assets;
      TextView lblAssets = rootView.findViewById(id);
      if (lblAssets == null) {
        break missingId;
      }
      id = R.id.lbl_balance;
      TextView lblBalance = rootView.findViewById(id);
      if (lblBalance == null) {
        break missingId;
      }
      id = R.id.lbl_bonus;
      TextView lblBonus = rootView.findViewById(id);
      if (lblBonus == null) {
        break missingId;
      }
      id = R.id.lbl_credit;
      TextView lblCredit = rootView.findViewById(id);
      if (lblCredit == null) {
        break missingId;
      }
      id = R.id.lbl_equity;
      TextView lblEquity = rootView.findViewById(id);
      if (lblEquity == null) {
        break missingId;
      }
      id = R.id.lbl_freeMargin;
      TextView lblFreeMargin = rootView.findViewById(id);
      if (lblFreeMargin == null) {
        break missingId;
      }
      id = R.id.lbl_holdingMargin;
      TextView lblHoldingMargin = rootView.findViewById(id);
      if (lblHoldingMargin == null) {
        break missingId;
      }
      id = R.id.lbl_marginLevel;
      TextView lblMarginLevel = rootView.findViewById(id);
      if (lblMarginLevel == null) {
        break missingId;
      }
      id = R.id.lbl_pl;
      TextView lblPl = rootView.findViewById(id);
      if (lblPl == null) {
        break missingId;
      }
      id = R.id.lbl_total;
      TextView lblTotal = rootView.findViewById(id);
      if (lblTotal == null) {
        break missingId;
      }
      id = R.id.lbl_usedMargin;
      TextView lblUsedMargin = rootView.findViewById(id);
      if (lblUsedMargin == null) {
        break missingId;
      }
      // Value views are checked in the same order as their labels.
      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }
      id = R.id.tv_assets;
      TextView tvAssets = rootView.findViewById(id);
      if (tvAssets == null) {
        break missingId;
      }
      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }
      id = R.id.tv_bonus;
      TextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }
      id = R.id.tv_credit;
      TextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }
      id = R.id.tv_equity;
      TextView tvEquity = rootView.findViewById(id);
      if (tvEquity == null) {
        break missingId;
      }
      id = R.id.tv_freeMargin;
      TextView tvFreeMargin = rootView.findViewById(id);
      if (tvFreeMargin == null) {
        break missingId;
      }
      id = R.id.tv_holdingMargin;
      TextView tvHoldingMargin = rootView.findViewById(id);
      if (tvHoldingMargin == null) {
        break missingId;
      }
      id = R.id.tv_marginLevel;
      TextView tvMarginLevel = rootView.findViewById(id);
      if (tvMarginLevel == null) {
        break missingId;
      }
      id = R.id.tv_pl;
      TextView tvPl = rootView.findViewById(id);
      if (tvPl == null) {
        break missingId;
      }
      // The total value is found by tv_totalValue, while its label uses lbl_total.
      id = R.id.tv_totalValue;
      TextView tvTotalValue = rootView.findViewById(id);
      if (tvTotalValue == null) {
        break missingId;
      }
      // The last lookup; after it all 29 views are known to be non-null.
      id = R.id.tv_usedMargin;
      TextView tvUsedMargin = rootView.findViewById(id);
      if (tvUsedMargin == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSummaryBinding((LinearLayout) rootView, layoutSummary1, layoutSummary2, layoutSummary3, layoutSummary4, layoutSummary5, lblAccount, lblAssets, lblBalance, lblBonus, lblCredit, lblEquity, lblFreeMargin, lblHoldingMargin, lblMarginLevel, lblPl, lblTotal, lblUsedMargin, tvAccount, tvAssets, tvBalance, tvBonus, tvCredit, tvEquity, tvFreeMargin, tvHoldingMargin, tvMarginLevel, tvPl, tvTotalValue, tvUsedMargin);
    }
    // getResourceName gives the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
