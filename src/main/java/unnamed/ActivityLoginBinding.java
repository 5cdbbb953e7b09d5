// View binding of res/layout/activity_login.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds direct references to the activity_login views, found once in bind(), so callers reach each
 * view without further lookups.
 */
public final class ActivityLoginBinding {
  /**
   * Private, unlike the child views; getRoot() is the only way to reach it.
   */
  private final ScrollView rootView;

  public final MaterialButton btnLogin;
  public final MaterialButton btnReal;
  public final MaterialCheckBox chbRemember;
  public final TextInputEditText etPassword;
  public final MaterialAutoCompleteTextView etUsername;
  public final MaterialButton registerBtn;
  public final TextInputLayout serverLayout;
  public final AppCompatSpinner spServers;
  public final TextInputEditText textServer;
  public final TextView tvForgetPassword;
  public final TextView tvOr;
  public final TextView tvUseBiometrics;

  public ActivityLoginBinding(ScrollView rootView, MaterialButton btnLogin, MaterialButton btnReal, MaterialCheckBox chbRemember, TextInputEditText etPassword, MaterialAutoCompleteTextView etUsername, MaterialButton registerBtn, TextInputLayout serverLayout, AppCompatSpinner spServers, TextInputEditText textServer, TextView tvForgetPassword, TextView tvOr, TextView tvUseBiometrics) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReal = btnReal;
    this.chbRemember = chbRemember;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.registerBtn = registerBtn;
    this.serverLayout = serverLayout;
    this.spServers = spServers;
    this.textServer = textServer;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOr = tvOr;
    this.tvUseBiometrics = tvUseBiometrics;
  }

  /**
   * Returns the ScrollView at the top of the inflated layout, the one bind() received.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent LayoutParams and is not attached.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams from it; the inflater never attaches,
    // and attaching happens once below when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID in a fixed order and fails on the first one not found.
   * findViewById searches rootView itself and its whole subtree.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Set before each lookup, so after a break it still names the ID that failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.btn_real;
      MaterialButton btnReal = rootView.findViewById(id);
      if (btnReal == null) {
        break missingId;
      }
      id = R.id.chb_remember;
      MaterialCheckBox chbRemember = rootView.findViewById(id);
      if (chbRemember == null) {
        break missingId;
      }
      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.et_username;
      MaterialAutoCompleteTextView etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }
      id = R.id.register_btn;
      MaterialButton registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }
      id = R.id.server_layout;
      TextInputLayout serverLayout = rootView.findViewById(id);
      if (serverLayout == null) {
        break missingId;
      }
      id = R.id.sp_servers;
      AppCompatSpinner spServers = rootView.findViewById(id);
      if (spServers == null) {
        break missingId;
      }
      id = R.id.text_server;
      TextInputEditText textServer = rootView.findViewById(id);
      if (textServer == null) {
        break missingId;
      }
      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }
      id = R.id.tv_or;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }
      id = R.id.tv_use_biometrics;
      TextView tvUseBiometrics = rootView.findViewById(id);
      if (tvUseBiometrics == null) {
        break missingId;
      }
      // rootView must itself be a ScrollView, or the cast throws ClassCastException.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnReal, chbRemember, etPassword, etUsername, registerBtn, serverLayout, spServers, textServer, tvForgetPassword, tvOr, tvUseBiometrics);
    }
    // getResourceName gives package:type/entry; if btn_login is missing, the message ends in
    // id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
