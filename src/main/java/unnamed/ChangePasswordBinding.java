// View binding of res/layout/change_password.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the four views of the change-password layout, found once by id so callers reach them
 * without further lookups.
 */
public final class ChangePasswordBinding {
  private final LinearLayout rootView;

  public final MaterialButton backButton;
  public final MaterialButton changePassword;
  public final TextInputEditText emailInput;
  public final ProgressBar progressBar;

  public ChangePasswordBinding(LinearLayout rootView, MaterialButton backButton, MaterialButton changePassword, TextInputEditText emailInput, ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.changePassword = changePassword;
    this.emailInput = emailInput;
    this.progressBar = progressBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply to the root, then
    // attaches by hand when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePasswordBinding bind(View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view in the
    // exception.
    int id;
    // Each lookup leaves the labelled block at the first missing view. The constructor runs only
    // when all four views are found.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.change_password;
      MaterialButton changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type fails with ClassCastException.
      return new ChangePasswordBinding((LinearLayout) rootView, backButton, changePassword, emailInput, progressBar);
    }
    // Turns the id into its full resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
