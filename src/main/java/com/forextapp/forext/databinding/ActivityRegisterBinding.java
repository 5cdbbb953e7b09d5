// View binding of res/layout/activity_register.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Eight views under a ScrollView root; each is looked up once by bind and kept in a public final
 * field.
 */
public final class ActivityRegisterBinding {
  private final ScrollView rootView;

  public final MaterialButton btnRegister;
  public final TextInputEditText email;
  public final TextInputEditText fullName;
  public final TextInputEditText lastName;
  public final TextInputEditText mobile;
  public final TextInputEditText password;
  public final TextView tvResendEmail;
  public final TextInputEditText userName;

  /**
   * Stores whatever it is given; only bind confirms that each view was actually found.
   */
  public ActivityRegisterBinding(ScrollView rootView, MaterialButton btnRegister, TextInputEditText email, TextInputEditText fullName, TextInputEditText lastName, TextInputEditText mobile, TextInputEditText password, TextView tvResendEmail, TextInputEditText userName) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.email = email;
    this.fullName = fullName;
    this.lastName = lastName;
    this.mobile = mobile;
    this.password = password;
    this.tvResendEmail = tvResendEmail;
    this.userName = userName;
  }

  /**
   * Always returns the ScrollView passed to the constructor, typed as ScrollView rather than View
   * because bind cast it.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout_ attributes get no parent LayoutParams.
   */
  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind gets the layout root, then attaches by hand if asked. A true flag
   * with a null parent fails at addView.
   */
  public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterBinding bind(View rootView) {
    int id;
    // Lookups go btn_register, email, full_name, last_name, mobile, password, tv_resend_email,
    // user_name; the first null exits with id set to that view.
    missingId: {
      id = R.id.btn_register;
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }
      id = R.id.email;
      TextInputEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }
      id = R.id.full_name;
      TextInputEditText fullName = rootView.findViewById(id);
      if (fullName == null) {
        break missingId;
      }
      id = R.id.last_name;
      TextInputEditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }
      id = R.id.mobile;
      TextInputEditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }
      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }
      // tv_resend_email is a plain TextView yet is just as required as the inputs; without it bind
      // throws.
      id = R.id.tv_resend_email;
      TextView tvResendEmail = rootView.findViewById(id);
      if (tvResendEmail == null) {
        break missingId;
      }
      id = R.id.user_name;
      TextInputEditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }
      // The ScrollView cast makes bind reject roots of other classes with ClassCastException,
      // after every lookup has passed.
      return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, email, fullName, lastName, mobile, password, tvResendEmail, userName);
    }
    // Example: a missing password leaves id = R.id.password, so the message names it and the last
    // two views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
