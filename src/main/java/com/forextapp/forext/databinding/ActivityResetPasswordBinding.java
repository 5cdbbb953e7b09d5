// View binding of res/layout/activity_reset_password.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the reset-password layout's root and its six views with ids, found once so callers read
 * fields instead of searching the view tree each time.
 */
public final class ActivityResetPasswordBinding {
  private final FrameLayout rootView;

  public final MaterialButton btnSend;
  public final TextInputEditText emailInput;
  public final LinearLayout formView;
  public final TextInputLayout inputLayout;
  public final ProgressBar progressBar;
  public final TextView successView;

  public ActivityResetPasswordBinding(FrameLayout rootView, MaterialButton btnSend, TextInputEditText emailInput, LinearLayout formView, TextInputLayout inputLayout, ProgressBar progressBar, TextView successView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.emailInput = emailInput;
    this.formView = formView;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.successView = successView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout attributes are not turned into layout params; attaching
   * the root is left to the caller.
   */
  public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand, so the result binds the inflated
    // root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order. The first missing one breaks out of the labelled block
   * with its id still in id, and the error names that resource. No view is optional: any missing
   * id fails the whole bind.
   */
  public static ActivityResetPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.form_view;
      LinearLayout formView = rootView.findViewById(id);
      if (formView == null) {
        break missingId;
      }
      id = R.id.input_layout;
      TextInputLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.success_view;
      TextView successView = rootView.findViewById(id);
      if (successView == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityResetPasswordBinding((FrameLayout) rootView, btnSend, emailInput, formView, inputLayout, progressBar, successView);
    }
    // getResourceName turns the int id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
