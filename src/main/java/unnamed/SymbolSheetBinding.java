// View binding of res/layout/symbol_sheet.xml (the symbol sheet), in the shape view binding
// generates; the fields carry the names MainActivity.showSymbolSheet reads them by.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.forextapp.forext.R;

/**
 * Binds the symbol sheet layout by looking up each view once in the private constructor. Unlike
 * the two-factor binding, it has no bind method and nothing checks that a view was found, so a
 * field whose id the layout lacks is null.
 */
public final class SymbolSheetBinding {
  public final LinearLayout clAddScript1;
  public final LinearLayout clAddScript2;
  public final TextView tvScript1Name;
  public final TextView toolbarTitle;
  public final LinearLayout toolbar;
  public final TextView tvScript1Price;
  public final ImageView groupAddScript1;
  public final View bottomNavQuotes;
  public final LinearLayout llSummary;
  public final TextView tvPrivateNews;
  public final ImageView groupAddScript2;
  public final LinearLayout tvScript2Price;
  public final TextView tvScript2Name;
  public final ImageView groupAddScript1Value;
  public final LinearLayout llNews;
  public final ImageView groupAddScript2Value;
  public final View newsDivider;
  public final LinearLayout slider;
  public final ImageView layoutDrawer;
  public final LinearLayout llStickyScript;
  public final ImageView ivSummaryIcon;
  public final LinearLayout bottomNav;
  public final TextView tvPubNews;
  public final ImageView progressBar;
  public final LinearLayout summaryInclude;

  /**
   * Each findViewById result is cast to the field's declared type on assignment, so a view of
   * another class under that id throws ClassCastException while binding.
   */
  private SymbolSheetBinding(View root) {
    // The inflated root itself is the first field, and getRoot returns it; the root must be a
    // LinearLayout.
    clAddScript1 = (LinearLayout) root;
    clAddScript2 = root.findViewById(R.id.clAddScript2);
    tvScript1Name = root.findViewById(R.id.tvScript1Name);
    toolbarTitle = root.findViewById(R.id.toolbar_title);
    toolbar = root.findViewById(R.id.toolbar);
    tvScript1Price = root.findViewById(R.id.tvScript1Price);
    groupAddScript1 = root.findViewById(R.id.groupAddScript1);
    bottomNavQuotes = root.findViewById(R.id.bottom_nav_quotes);
    llSummary = root.findViewById(R.id.ll_summary);
    tvPrivateNews = root.findViewById(R.id.tv_privateNews);
    groupAddScript2 = root.findViewById(R.id.groupAddScript2);
    tvScript2Price = root.findViewById(R.id.tvScript2Price);
    tvScript2Name = root.findViewById(R.id.tvScript2Name);
    groupAddScript1Value = root.findViewById(R.id.groupAddScript1Value);
    llNews = root.findViewById(R.id.ll_news);
    groupAddScript2Value = root.findViewById(R.id.groupAddScript2Value);
    newsDivider = root.findViewById(R.id.news_divider);
    slider = root.findViewById(R.id.slider);
    layoutDrawer = root.findViewById(R.id.layout_drawer);
    llStickyScript = root.findViewById(R.id.llStickyScript);
    ivSummaryIcon = root.findViewById(R.id.iv_summary_icon);
    bottomNav = root.findViewById(R.id.bottom_nav);
    tvPubNews = root.findViewById(R.id.tv_pubNews);
    progressBar = root.findViewById(R.id.progressBar);
    summaryInclude = root.findViewById(R.id.summary_include);
  }

  public LinearLayout getRoot() {
    return clAddScript1;
  }

  public static SymbolSheetBinding inflate(LayoutInflater inflater) {
    // With no parent, the sheet is returned unattached.
    return inflate(inflater, null, false);
  }

  public static SymbolSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand when asked, so the constructor gets the
    // layout's own root rather than the parent; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.symbol_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The only way to get an instance, since the constructor is private.
    return new SymbolSheetBinding(root);
  }
}
