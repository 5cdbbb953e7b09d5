// View binding of res/layout/activity_mail_composer.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are final and public; each refers to the view that bind found, so callers read or edit
 * those views directly.
 */
public final class ActivityMailComposerBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final EditText recipients;
  public final EditText subject;
  public final EditText content;
  public final MaterialButton btnSend;

  /**
   * No validation here; constructing directly skips the missing-view check that bind performs.
   */
  public ActivityMailComposerBinding(LinearLayout rootView, Toolbar toolbar, EditText recipients, EditText subject, EditText content, MaterialButton btnSend) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recipients = recipients;
    this.subject = subject;
    this.content = content;
    this.btnSend = btnSend;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no parent LayoutParams are applied to the root.
   */
  public static ActivityMailComposerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMailComposerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Keeps inflate unattached so its return value is the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_mail_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMailComposerBinding bind(View rootView) {
    int id;
    // The label lets one throw site serve all five lookups: a failed lookup breaks out with id
    // naming the view that was missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.recipients;
      EditText recipients = rootView.findViewById(id);
      if (recipients == null) {
        break missingId;
      }
      id = R.id.subject;
      EditText subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }
      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }
      // Returned only after all five lookups pass; a root that is not a LinearLayout fails the
      // cast.
      return new ActivityMailComposerBinding((LinearLayout) rootView, toolbar, recipients, subject, content, btnSend);
    }
    // If subject is missing, id is R.id.subject and the message names it; content and btn_send are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
