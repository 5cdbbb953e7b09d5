// View binding of res/layout/activity_do_trade.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.forextapp.forext.R;

/**
 * Thirteen views plus the FrameLayout root; loadingView shares the root's class but is a separate
 * view found by its own id.
 */
public final class ActivityDoTradeBinding {
  private final FrameLayout rootView;

  public final Button btnBuy;
  public final Button btnClose;
  public final Button btnModify;
  public final Button btnSell;
  public final EditText dateTimeText;
  public final EditText etAmount;
  public final EditText etComment;
  public final EditText etPrice;
  public final EditText etSl;
  public final EditText etTp;
  public final FrameLayout loadingView;
  public final TextView tvPrices;
  public final TextView tvSymbol;

  public ActivityDoTradeBinding(FrameLayout rootView, Button btnBuy, Button btnClose, Button btnModify, Button btnSell, EditText dateTimeText, EditText etAmount, EditText etComment, EditText etPrice, EditText etSl, EditText etTp, FrameLayout loadingView, TextView tvPrices, TextView tvSymbol) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnModify = btnModify;
    this.btnSell = btnSell;
    this.dateTimeText = dateTimeText;
    this.etAmount = etAmount;
    this.etComment = etComment;
    this.etPrice = etPrice;
    this.etSl = etSl;
    this.etTp = etTp;
    this.loadingView = loadingView;
    this.tvPrices = tvPrices;
    this.tvSymbol = tvSymbol;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityDoTradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so inflate yields the FrameLayout root for bind. A true
   * attachToParent then adds it to parent, which must not be null.
   */
  public static ActivityDoTradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_do_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDoTradeBinding bind(View rootView) {
    // Array order defines meaning: index 10 is loading_view and is cast to FrameLayout, and index
    // 11 is tv_prices, cast to TextView. Any reorder must be mirrored in the constructor call.
    int[] ids = {R.id.btn_buy, R.id.btn_close, R.id.btn_modify, R.id.btn_sell, R.id.date_time_text, R.id.et_amount, R.id.et_comment, R.id.et_price, R.id.et_sl, R.id.et_tp, R.id.loading_view, R.id.tv_prices, R.id.tv_symbol};
    View[] views = new View[ids.length];
    // All lookups run in array order and finish before any cast, so a missing view is reported
    // before a view of the wrong type.
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The message names the first absent id; for example, a missing btn_sell stops the loop at
        // i = 3.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // A view whose class differs from its cast, or a root that is not a FrameLayout, throws
    // ClassCastException here.
    return new ActivityDoTradeBinding((FrameLayout) rootView, (Button) views[0], (Button) views[1], (Button) views[2], (Button) views[3], (EditText) views[4], (EditText) views[5], (EditText) views[6], (EditText) views[7], (EditText) views[8], (EditText) views[9], (FrameLayout) views[10], (TextView) views[11], (TextView) views[12]);
  }
}
