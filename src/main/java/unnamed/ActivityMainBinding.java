// View binding of res/layout/activity_main.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import com.forextapp.forext.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

/**
 * Holds references to the activity_main views, including the drawer root, a bound include and two
 * script slots, all looked up once in bind().
 */
public final class ActivityMainBinding {
  /**
   * Public and set from the root itself, so getRoot() and this field are the same DrawerLayout.
   */
  public final DrawerLayout layoutDrawer;

  public final BottomNavigationView bottomNav;
  public final BottomNavigationView bottomNavQuotes;
  public final ConstraintLayout clAddScript1;
  public final ConstraintLayout clAddScript2;
  /**
   * ConstraintLayout Group helpers: setting a Group's visibility changes every view it references.
   */
  public final Group groupAddScript1;
  public final Group groupAddScript1Value;
  public final Group groupAddScript2;
  public final Group groupAddScript2Value;
  public final ImageView ivSummaryIcon;
  public final LinearLayout llNews;
  public final LinearLayout llStickyScript;
  public final LinearLayout llSummary;
  /**
   * Typed as a plain View, so the layout may use any view class for the divider.
   */
  public final View newsDivider;
  public final ProgressBar progressBar;
  /**
   * A slider view from the materialdrawer library, found like any other child.
   */
  public final MaterialDrawerSliderView slider;
  /**
   * Holds the binding of the included summary layout rather than the include's view.
   */
  public final LayoutSummaryBinding summaryInclude;
  public final Toolbar toolbar;
  public final TextView toolbarTitle;
  public final TextView tvPrivateNews;
  public final TextView tvPubNews;
  public final TextView tvScript1Name;
  public final TextView tvScript1Price;
  public final TextView tvScript2Name;
  public final TextView tvScript2Price;

  /**
   * Parameter order differs from field order: the root comes fifteenth, between progressBar and
   * slider, so callers must follow this list, not the fields.
   */
  public ActivityMainBinding(BottomNavigationView bottomNav, BottomNavigationView bottomNavQuotes, ConstraintLayout clAddScript1, ConstraintLayout clAddScript2, Group groupAddScript1, Group groupAddScript1Value, Group groupAddScript2, Group groupAddScript2Value, ImageView ivSummaryIcon, LinearLayout llNews, LinearLayout llStickyScript, LinearLayout llSummary, View newsDivider, ProgressBar progressBar, DrawerLayout layoutDrawer, MaterialDrawerSliderView slider, LayoutSummaryBinding summaryInclude, Toolbar toolbar, TextView toolbarTitle, TextView tvPrivateNews, TextView tvPubNews, TextView tvScript1Name, TextView tvScript1Price, TextView tvScript2Name, TextView tvScript2Price) {
    this.bottomNav = bottomNav;
    this.bottomNavQuotes = bottomNavQuotes;
    this.clAddScript1 = clAddScript1;
    this.clAddScript2 = clAddScript2;
    this.groupAddScript1 = groupAddScript1;
    this.groupAddScript1Value = groupAddScript1Value;
    this.groupAddScript2 = groupAddScript2;
    this.groupAddScript2Value = groupAddScript2Value;
    this.ivSummaryIcon = ivSummaryIcon;
    this.llNews = llNews;
    this.llStickyScript = llStickyScript;
    this.llSummary = llSummary;
    this.newsDivider = newsDivider;
    this.progressBar = progressBar;
    // This is the root that bind() cast and passed in.
    this.layoutDrawer = layoutDrawer;
    this.slider = slider;
    this.summaryInclude = summaryInclude;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvPrivateNews = tvPrivateNews;
    this.tvPubNews = tvPubNews;
    this.tvScript1Name = tvScript1Name;
    this.tvScript1Price = tvScript1Price;
    this.tvScript2Name = tvScript2Name;
    this.tvScript2Price = tvScript2Price;
  }

  /**
   * Returns the DrawerLayout at the top of the layout.
   */
  public DrawerLayout getRoot() {
    return layoutDrawer;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the inflater never attaches, and the check below
    // does it when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view by ID in a fixed order and stops at the first missing one, so a
   * layout lacking several reports only that one.
   */
  public static ActivityMainBinding bind(View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found.
    int id;
    // Every break jumps past the return to the error after the block.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }
      id = R.id.bottom_nav_quotes;
      BottomNavigationView bottomNavQuotes = rootView.findViewById(id);
      if (bottomNavQuotes == null) {
        break missingId;
      }
      id = R.id.clAddScript1;
      ConstraintLayout clAddScript1 = rootView.findViewById(id);
      if (clAddScript1 == null) {
        break missingId;
      }
      id = R.id.clAddScript2;
      ConstraintLayout clAddScript2 = rootView.findViewById(id);
      if (clAddScript2 == null) {
        break missingId;
      }
      id = R.id.groupAddScript1;
      Group groupAddScript1 = rootView.findViewById(id);
      if (groupAddScript1 == null) {
        break missingId;
      }
      id = R.id.groupAddScript1Value;
      Group groupAddScript1Value = rootView.findViewById(id);
      if (groupAddScript1Value == null) {
        break missingId;
      }
      id = R.id.groupAddScript2;
      Group groupAddScript2 = rootView.findViewById(id);
      if (groupAddScript2 == null) {
        break missingId;
      }
      id = R.id.groupAddScript2Value;
      Group groupAddScript2Value = rootView.findViewById(id);
      if (groupAddScript2Value == null) {
        break missingId;
      }
      id = R.id.iv_summary_icon;
      ImageView ivSummaryIcon = rootView.findViewById(id);
      if (ivSummaryIcon == null) {
        break missingId;
      }
      id = R.id.ll_news;
      LinearLayout llNews = rootView.findViewById(id);
      if (llNews == null) {
        break missingId;
      }
      id = R.id.llStickyScript;
      LinearLayout llStickyScript = rootView.findViewById(id);
      if (llStickyScript == null) {
        break missingId;
      }
      id = R.id.ll_summary;
      LinearLayout llSummary = rootView.findViewById(id);
      if (llSummary == null) {
        break missingId;
      }
      id = R.id.news_divider;
      View newsDivider = rootView.findViewById(id);
      if (newsDivider == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.slider;
      MaterialDrawerSliderView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }
      id = R.id.summary_include;
      // The include is found first as a plain View and only then bound, since LayoutSummaryBinding
      // works from that view.
      View summaryIncludeView = rootView.findViewById(id);
      if (summaryIncludeView == null) {
        break missingId;
      }
      // Runs only after summary_include was found, so the nested bind never receives null.
      LayoutSummaryBinding summaryInclude = LayoutSummaryBinding.bind(summaryIncludeView);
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
      id = R.id.tv_privateNews;
      TextView tvPrivateNews = rootView.findViewById(id);
      if (tvPrivateNews == null) {
        break missingId;
      }
      id = R.id.tv_pubNews;
      TextView tvPubNews = rootView.findViewById(id);
      if (tvPubNews == null) {
        break missingId;
      }
      id = R.id.tvScript1Name;
      TextView tvScript1Name = rootView.findViewById(id);
      if (tvScript1Name == null) {
        break missingId;
      }
      id = R.id.tvScript1Price;
      TextView tvScript1Price = rootView.findViewById(id);
      if (tvScript1Price == null) {
        break missingId;
      }
      id = R.id.tvScript2Name;
      TextView tvScript2Name = rootView.findViewById(id);
      if (tvScript2Name == null) {
        break missingId;
      }
      id = R.id.tvScript2Price;
      TextView tvScript2Price = rootView.findViewById(id);
      if (tvScript2Price == null) {
        break missingId;
      }
      // The root goes in as a DrawerLayout cast; a root of any other class throws
      // ClassCastException.
      return new ActivityMainBinding(bottomNav, bottomNavQuotes, clAddScript1, clAddScript2, groupAddScript1, groupAddScript1Value, groupAddScript2, groupAddScript2Value, ivSummaryIcon, llNews, llStickyScript, llSummary, newsDivider, progressBar, (DrawerLayout) rootView, slider, summaryInclude, toolbar, toolbarTitle, tvPrivateNews, tvPubNews, tvScript1Name, tvScript1Price, tvScript2Name, tvScript2Price);
    }
    // If tv_pubNews is absent, id still holds R.id.tv_pubNews, so the message ends in
    // id/tv_pubNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
