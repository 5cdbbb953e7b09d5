// View binding of res/layout/fragment_history.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.forextapp.forext.R;

/**
 * Holds the history screen's root LinearLayout, its history list and its search box.
 */
public final class FragmentHistoryBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvHistory;
  public final SearchView searchView;

  public FragmentHistoryBinding(LinearLayout rootView, RecyclerView rvHistory, SearchView searchView) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.searchView = searchView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so the root is the layout's own root; attaching then adds it by hand,
   * which needs a non-null parent.
   */
  public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in order, list first and then search box; id always holds the last one tried,
   * so the first missing view names the resource in the thrown message.
   */
  public static FragmentHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }
      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }
      // Reached only when both views exist; the root is cast to LinearLayout, so any other root
      // type throws ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, rvHistory, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
