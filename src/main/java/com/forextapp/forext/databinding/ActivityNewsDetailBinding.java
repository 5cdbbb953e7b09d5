// View binding of res/layout/activity_news_detail.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.forextapp.forext.R;

/**
 * A LinearLayout root with a progress bar, a list, a toolbar and a title text, each resolved once
 * and held in a final field.
 */
public final class ActivityNewsDetailBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;
  public final RecyclerView rvNews;
  public final Toolbar toolbar;
  public final TextView toolbarTitle;

  /**
   * Stores references as given; bind is what proves they are non-null.
   */
  public ActivityNewsDetailBinding(LinearLayout rootView, ProgressBar progressBar, RecyclerView rvNews, Toolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvNews = rvNews;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind receives the layout root. Only when attachToParent is true is it
   * added to parent, which then cannot be null.
   */
  public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewsDetailBinding bind(View rootView) {
    int id;
    // Lookup order is progressBar, rv_news, toolbar, toolbar_title; if several are absent, only
    // the first of these is named.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar_title is looked up from the root, so this lookup finds it whether or not it sits
      // inside the toolbar.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      return new ActivityNewsDetailBinding((LinearLayout) rootView, progressBar, rvNews, toolbar, toolbarTitle);
    }
    // Example: with toolbar missing, id still holds R.id.toolbar, set just before the break, so
    // the thrown message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
