// View binding of res/layout/add_deposit.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds references to the add_deposit views, looked up once in bind(), with the LinearLayout root
 * kept private behind getRoot().
 */
public final class AddDepositBinding {
  private final LinearLayout rootView;

  public final TextView accountText;
  public final TextInputEditText amountInput;
  /**
   * A MaterialSpinner from the materialspinner library rather than a platform Spinner.
   */
  public final MaterialSpinner bankSpinner;
  public final TextInputEditText commentInput;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final TextView secretText;
  public final TextView titleText;
  public final Toolbar toolbar;

  public AddDepositBinding(LinearLayout rootView, TextView accountText, TextInputEditText amountInput, MaterialSpinner bankSpinner, TextInputEditText commentInput, MaterialButton primaryButton, MaterialButton secondaryButton, TextView secretText, TextView titleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.amountInput = amountInput;
    this.bankSpinner = bankSpinner;
    this.commentInput = commentInput;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.secretText = secretText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout that bind() received.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent LayoutParams and is not attached.
   */
  public static AddDepositBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and attaching happens below
    // when asked.
    View root = inflater.inflate(R.layout.add_deposit, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine required views in order and throws for the first one missing, so a layout
   * lacking several reports only one.
   */
  public static AddDepositBinding bind(View rootView) {
    // Set before each lookup, so the error names the view that was not found.
    int id;
    // Every break skips the return and reaches the error below.
    missingId: {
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
      id = R.id.bank_spinner;
      MaterialSpinner bankSpinner = rootView.findViewById(id);
      if (bankSpinner == null) {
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
      id = R.id.secondary_button;
      MaterialButton secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.secret_text;
      TextView secretText = rootView.findViewById(id);
      if (secretText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AddDepositBinding((LinearLayout) rootView, accountText, amountInput, bankSpinner, commentInput, primaryButton, secondaryButton, secretText, titleText, toolbar);
    }
    // For a missing amount_input the message ends in id/amount_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
