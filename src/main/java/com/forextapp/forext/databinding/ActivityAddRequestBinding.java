// View binding of res/layout/activity_add_request.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The six views are fields set once by the constructor, and getRoot hands back the same
 * LinearLayout on every call.
 */
public final class ActivityAddRequestBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView accountText;
  public final TextInputEditText amountInput;
  public final TextInputEditText commentInput;
  public final MaterialButton primaryButton;

  /**
   * Does no checking of its own; bind is the path that guarantees none of these is null.
   */
  public ActivityAddRequestBinding(LinearLayout rootView, Toolbar toolbar, TextView titleText, TextView accountText, TextInputEditText amountInput, TextInputEditText commentInput, MaterialButton primaryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.accountText = accountText;
    this.amountInput = amountInput;
    this.commentInput = commentInput;
    this.primaryButton = primaryButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, the only combination that can never reach
   * parent.addView.
   */
  public static ActivityAddRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects. When
    // attachToParent is set, the root is added afterwards.
    View root = inflater.inflate(R.layout.activity_add_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddRequestBinding bind(View rootView) {
    int id;
    // The labeled block runs the lookups in order. Any null breaks out with id still holding the
    // id just tried, and only a full set reaches the return inside.
    missingId: {
      id = R.id.toolbar;
      // The generic findViewById takes its type from the variable, so a view with this id but of
      // another class throws ClassCastException rather than reaching the null check.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.account_text;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }
      id = R.id.amount_input;
      TextInputEditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.comment_input;
      TextInputEditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }
      id = R.id.primary_button;
      MaterialButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      return new ActivityAddRequestBinding((LinearLayout) rootView, toolbar, titleText, accountText, amountInput, commentInput, primaryButton);
    }
    // Example: toolbar and title_text are found but account_text is missing. Then id is
    // R.id.account_text, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
