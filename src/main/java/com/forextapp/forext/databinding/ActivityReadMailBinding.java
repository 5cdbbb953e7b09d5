// View binding of res/layout/activity_read_mail.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;

/**
 * Seven views under a LinearLayout root, all fixed at bind time in public final fields.
 */
public final class ActivityReadMailBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final TextView tvSubject;
  public final TextView tvFrom;
  public final TextView tvDate;
  public final TextView tvBody;
  public final MaterialButton btnReply;
  public final MaterialButton btnDelete;

  /**
   * No checks happen here; objects built directly may hold nulls that bind would have rejected.
   */
  public ActivityReadMailBinding(LinearLayout rootView, Toolbar toolbar, TextView tvSubject, TextView tvFrom, TextView tvDate, TextView tvBody, MaterialButton btnReply, MaterialButton btnDelete) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSubject = tvSubject;
    this.tvFrom = tvFrom;
    this.tvDate = tvDate;
    this.tvBody = tvBody;
    this.btnReply = btnReply;
    this.btnDelete = btnDelete;
  }

  /**
   * Returns the same root on every call, the one the constructor received.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityReadMailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflate, so its result is the layout root. A true attachToParent then
   * adds that root to parent, which must be non-null.
   */
  public static ActivityReadMailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_read_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReadMailBinding bind(View rootView) {
    int id;
    // Every view is required: a null at any step jumps past the return to the throw, carrying the
    // current id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }
      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }
      id = R.id.btn_reply;
      MaterialButton btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }
      // btn_delete is looked up last, so it is reported only when all six earlier views exist.
      id = R.id.btn_delete;
      MaterialButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if bind is given a root of another class.
      return new ActivityReadMailBinding((LinearLayout) rootView, toolbar, tvSubject, tvFrom, tvDate, tvBody, btnReply, btnDelete);
    }
    // Example: a missing tv_date means id = R.id.tv_date; the message names it, and tv_body onward
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
