// View binding of res/layout/activity_change_password.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds eight views resolved once in bind and kept in final fields; getRoot returns the same
 * LinearLayout each time.
 */
public final class ActivityChangePasswordBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final RadioGroup roleGroup;
  public final RadioButton rLogin;
  public final RadioButton rInvestor;
  public final EditText currentPassword;
  public final EditText newPassword;
  public final EditText confirmPassword;
  public final MaterialButton btnChange;

  /**
   * Accepts any references, null included; only bind enforces that each view exists.
   */
  public ActivityChangePasswordBinding(LinearLayout rootView, Toolbar toolbar, RadioGroup roleGroup, RadioButton rLogin, RadioButton rInvestor, EditText currentPassword, EditText newPassword, EditText confirmPassword, MaterialButton btnChange) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.roleGroup = roleGroup;
    this.rLogin = rLogin;
    this.rInvestor = rInvestor;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.confirmPassword = confirmPassword;
    this.btnChange = btnChange;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and false, so the attach branch can never call addView on null.
   */
  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself. Passing parent still lets it
    // build LayoutParams for that root before the optional addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    int id;
    // Every lookup sets id first, so after any break the code below knows exactly which view was
    // missing without a separate variable per view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.role_group;
      RadioGroup roleGroup = rootView.findViewById(id);
      if (roleGroup == null) {
        break missingId;
      }
      // The two radio buttons are looked up from the root directly, not through roleGroup, so this
      // lookup only needs them somewhere in the tree.
      id = R.id.rLogin;
      RadioButton rLogin = rootView.findViewById(id);
      if (rLogin == null) {
        break missingId;
      }
      id = R.id.rInvestor;
      RadioButton rInvestor = rootView.findViewById(id);
      if (rInvestor == null) {
        break missingId;
      }
      id = R.id.current_password;
      EditText currentPassword = rootView.findViewById(id);
      if (currentPassword == null) {
        break missingId;
      }
      id = R.id.new_password;
      EditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }
      id = R.id.confirm_password;
      EditText confirmPassword = rootView.findViewById(id);
      if (confirmPassword == null) {
        break missingId;
      }
      id = R.id.btn_change;
      MaterialButton btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded. The cast requires the inflated root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, toolbar, roleGroup, rLogin, rInvestor, currentPassword, newPassword, confirmPassword, btnChange);
    }
    // Example: if only btn_change is absent, the first seven lookups succeed, id equals
    // R.id.btn_change and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
