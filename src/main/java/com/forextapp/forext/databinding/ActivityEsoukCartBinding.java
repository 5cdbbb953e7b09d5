// View binding of res/layout/activity_esouk_cart.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;

/**
 * Four views beneath a LinearLayout root, kept in final fields. The list and its empty-state text
 * are separate views, and neither is derived from the other.
 */
public final class ActivityEsoukCartBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final TextView tvEmpty;
  public final RecyclerView rvCart;
  public final MaterialButton btnCheckout;

  public ActivityEsoukCartBinding(LinearLayout rootView, Toolbar toolbar, TextView tvEmpty, RecyclerView rvCart, MaterialButton btnCheckout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.rvCart = rvCart;
    this.btnCheckout = btnCheckout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEsoukCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches inside inflate, so the layout root, not parent, goes to bind. addView
   * follows only when asked and needs a non-null parent.
   */
  public static ActivityEsoukCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_esouk_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEsoukCartBinding bind(View rootView) {
    int id;
    // Checks toolbar, tv_empty, rv_cart and btn_checkout in that order; the first null leaves the
    // block with id pointing at it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }
      id = R.id.rv_cart;
      RecyclerView rvCart = rootView.findViewById(id);
      if (rvCart == null) {
        break missingId;
      }
      id = R.id.btn_checkout;
      MaterialButton btnCheckout = rootView.findViewById(id);
      if (btnCheckout == null) {
        break missingId;
      }
      // Only reached when all four views were found; rootView must be a LinearLayout or the cast
      // throws.
      return new ActivityEsoukCartBinding((LinearLayout) rootView, toolbar, tvEmpty, rvCart, btnCheckout);
    }
    // Example: a layout lacking rv_cart fails with id = R.id.rv_cart, and the message carries that
    // resource's full name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
