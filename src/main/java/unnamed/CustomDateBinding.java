// View binding of res/layout/popup_custom_date.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.forextapp.forext.R;

/**
 * Holds the custom date popup's root view, the OK button and the start and end date fields, all
 * found in a single bind() pass.
 */
public final class CustomDateBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton bOK;
  public final EditText etEndDate;
  public final EditText etStartDate;

  public CustomDateBinding(ConstraintLayout rootView, AppCompatButton bOK, EditText etEndDate, EditText etStartDate) {
    this.rootView = rootView;
    this.bOK = bOK;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added below. A parent is still given here
    // so that the root's layout params are built for it.
    View root = inflater.inflate(R.layout.popup_custom_date, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomDateBinding bind(View rootView) {
    // Holds the id of the view being looked up, so that on a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bOK;
      AppCompatButton bOK = rootView.findViewById(id);
      if (bOK == null) {
        break missingId;
      }
      id = R.id.etEndDate;
      EditText etEndDate = rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }
      id = R.id.etStartDate;
      EditText etStartDate = rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CustomDateBinding((ConstraintLayout) rootView, bOK, etEndDate, etStartDate);
    }
    // Turns the id into its full resource name for the message, so a missing view is named rather
    // than given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
