// View binding of res/layout/activity_add_alert.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import com.forextapp.forext.R;

/**
 * Each public field is fixed to the view found under the root when bind ran. Nothing is looked up
 * again later, so a view swapped into the hierarchy afterwards is not seen here.
 */
public final class ActivityAddAlertBinding {
  private final ScrollView rootView;

  public final Button btnSave;
  public final CheckBox cbEnabled;
  public final EditText etFrequency;
  public final EditText etPrice;
  public final RadioButton rbFrequent;
  public final RadioButton rbPrice;
  public final RadioGroup rgKind;
  public final Spinner spCondition;
  public final Spinner spSide;
  public final Spinner spSymbol;

  /**
   * Keeps the views exactly as passed, without null or type checks; that checking happens only in
   * bind.
   */
  public ActivityAddAlertBinding(ScrollView rootView, Button btnSave, CheckBox cbEnabled, EditText etFrequency, EditText etPrice, RadioButton rbFrequent, RadioButton rbPrice, RadioGroup rgKind, Spinner spCondition, Spinner spSide, Spinner spSymbol) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbEnabled = cbEnabled;
    this.etFrequency = etFrequency;
    this.etPrice = etPrice;
    this.rbFrequent = rbFrequent;
    this.rbPrice = rbPrice;
    this.rgKind = rgKind;
    this.spCondition = spCondition;
    this.spSide = spSide;
    this.spSymbol = spSymbol;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no parent LayoutParams to resolve
   * into.
   */
  public static ActivityAddAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root instead of the parent, and
    // attaching is then done by hand. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_add_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddAlertBinding bind(View rootView) {
    // Ids and the later casts are matched by position only: views[6] comes from rg_kind and is
    // cast to RadioGroup, so editing one list without the other swaps types.
    int[] ids = {R.id.btn_save, R.id.cb_enabled, R.id.et_frequency, R.id.et_price, R.id.rb_frequent, R.id.rb_price, R.id.rg_kind, R.id.sp_condition, R.id.sp_side, R.id.sp_symbol};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // Throws on the first absent id; for example, a missing sp_side names that resource and
      // leaves sp_symbol unchecked.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityAddAlertBinding((ScrollView) rootView, (Button) views[0], (CheckBox) views[1], (EditText) views[2], (EditText) views[3], (RadioButton) views[4], (RadioButton) views[5], (RadioGroup) views[6], (Spinner) views[7], (Spinner) views[8], (Spinner) views[9]);
  }
}
