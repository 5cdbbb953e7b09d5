// View binding of res/layout/dialog_setup_2fa.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.forextapp.forext.R;

/**
 * Holds the views of the two-factor setup dialog. bind fails fast, naming the missing view's
 * resource, when any expected id is absent from the layout.
 */
public final class SetupTwoFactorBinding {
  private final ConstraintLayout rootView;

  public final Button btnCopy;
  public final Button btnVerify;
  public final EditText etCode;
  public final ImageView imgQrCode;
  public final TextView tvSecurityCode;

  public SetupTwoFactorBinding(ConstraintLayout rootView, Button btnCopy, Button btnVerify, EditText etCode, ImageView imgQrCode, TextView tvSecurityCode) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnVerify = btnVerify;
    this.etCode = etCode;
    this.imgQrCode = imgQrCode;
    this.tvSecurityCode = tvSecurityCode;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SetupTwoFactorBinding inflate(LayoutInflater inflater) {
    // Without a parent, the view is never attached.
    return inflate(inflater, null, false);
  }

  public static SetupTwoFactorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout's own root;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_setup_2fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetupTwoFactorBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out leaves id set to the view that
    // was missing.
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }
      id = R.id.btn_verify;
      Button btnVerify = rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }
      id = R.id.img_qrCode;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }
      id = R.id.tv_securityCode;
      TextView tvSecurityCode = rootView.findViewById(id);
      if (tvSecurityCode == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout, or this cast throws.
      return new SetupTwoFactorBinding((ConstraintLayout) rootView, btnCopy, btnVerify, etCode, imgQrCode, tvSecurityCode);
    }
    // Reached only through a break; turns the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
