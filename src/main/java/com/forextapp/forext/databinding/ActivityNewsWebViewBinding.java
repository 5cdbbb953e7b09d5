// View binding of res/layout/activity_news_web_view.xml, in the shape view binding generates.
package com.forextapp.forext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.forextapp.forext.R;
import im.delight.android.webview.AdvancedWebView;

/**
 * Four views under a LinearLayout root; the AdvancedWebView is found by id just like the plain
 * widgets and is stored without extra setup.
 */
public final class ActivityNewsWebViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;
  public final Toolbar toolbar;
  public final TextView toolbarTitle;
  public final AdvancedWebView wbNews;

  public ActivityNewsWebViewBinding(LinearLayout rootView, ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle, AdvancedWebView wbNews) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.wbNews = wbNews;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewsWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is told not to attach so it returns the layout root. The manual addView runs only when
   * attachToParent is true and needs a non-null parent.
   */
  public static ActivityNewsWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewsWebViewBinding bind(View rootView) {
    int id;
    // id always holds the lookup just attempted, which is what the code after the block reports
    // when a break happens.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.wb_news;
      // A view with id wb_news that is not an AdvancedWebView throws ClassCastException here
      // instead of being treated as missing.
      AdvancedWebView wbNews = rootView.findViewById(id);
      if (wbNews == null) {
        break missingId;
      }
      // Reached only after all four views are found; rootView must be a LinearLayout.
      return new ActivityNewsWebViewBinding((LinearLayout) rootView, progressBar, toolbar, toolbarTitle, wbNews);
    }
    // Example: progressBar present but toolbar absent gives id = R.id.toolbar and a message naming
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
