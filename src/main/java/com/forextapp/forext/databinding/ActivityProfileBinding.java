// View binding of res/layout/activity_profile.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

/**
 * Ten views under a LinearLayout root, held in final fields once bind succeeds; getRoot always
 * returns that same root.
 */
public final class ActivityProfileBinding {
  private final LinearLayout rootView;

  public final TextInputEditText address;
  public final MaterialButton btnUpdate;
  /**
   * The country picker is a library view, bound by id the same way as the text fields.
   */
  public final CountryCodePicker ccp;
  public final TextInputEditText email;
  public final TextInputEditText fullName;
  public final TextInputEditText lastName;
  public final TextInputEditText mobile;
  public final TextInputEditText telephonePass;
  public final Toolbar toolbar;
  public final TextInputEditText userName;

  /**
   * Takes the views as given, nulls included; the missing-view check lives only in bind.
   */
  public ActivityProfileBinding(LinearLayout rootView, TextInputEditText address, MaterialButton btnUpdate, CountryCodePicker ccp, TextInputEditText email, TextInputEditText fullName, TextInputEditText lastName, TextInputEditText mobile, TextInputEditText telephonePass, Toolbar toolbar, TextInputEditText userName) {
    this.rootView = rootView;
    this.address = address;
    this.btnUpdate = btnUpdate;
    this.ccp = ccp;
    this.email = email;
    this.fullName = fullName;
    this.lastName = lastName;
    this.mobile = mobile;
    this.telephonePass = telephonePass;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with attach false, so no parent LayoutParams are applied and addView is
   * never called on null.
   */
  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes inflate return the layout root for bind. Passing parent still
    // builds its LayoutParams, and addView follows only on request.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfileBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical order of id name; the block exits at the first null with id left
    // on that view.
    missingId: {
      id = R.id.address;
      TextInputEditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }
      id = R.id.btn_update;
      MaterialButton btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.ccp;
      // findViewById's inferred type means a view with id ccp that is not a CountryCodePicker
      // throws ClassCastException rather than counting as missing.
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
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
      id = R.id.telephone_pass;
      TextInputEditText telephonePass = rootView.findViewById(id);
      if (telephonePass == null) {
        break missingId;
      }
      // toolbar is checked ninth, so a layout missing both toolbar and address reports address.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.user_name;
      TextInputEditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }
      // Reached only when all ten lookups pass; the root cast requires a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, address, btnUpdate, ccp, email, fullName, lastName, mobile, telephonePass, toolbar, userName);
    }
    // Example: if only user_name is missing, nine lookups succeed, id is R.id.user_name and the
    // message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
