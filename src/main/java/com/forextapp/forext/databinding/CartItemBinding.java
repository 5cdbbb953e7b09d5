// View binding of res/layout/cart_item.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.forextapp.forext.R;

/**
 * Holds a cart row's root and its name, count and branch views, found once by id.
 */
public final class CartItemBinding {
  private final LinearLayout rootView;

  public final TextView tvName;
  public final TextView tvCount;
  public final Button btnBranch;

  public CartItemBinding(LinearLayout rootView, TextView tvName, TextView tvCount, Button btnBranch) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.btnBranch = btnBranch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a row with no parent and leaves attaching it to the caller.
   */
  public static CartItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so the binding is built from the row rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_name, tv_count, then btn_branch. The first missing one leaves its id in id and ends
   * in a NullPointerException naming that resource.
   */
  public static CartItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.btn_branch;
      Button btnBranch = rootView.findViewById(id);
      if (btnBranch == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails the cast with ClassCastException.
      return new CartItemBinding((LinearLayout) rootView, tvName, tvCount, btnBranch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
