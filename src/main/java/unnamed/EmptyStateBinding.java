// View binding of res/layout/empty_state.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.forextapp.forext.R;

/**
 * Holds the empty-state layout's root FrameLayout and its required message TextView, both found
 * once when bind runs.
 */
public final class EmptyStateBinding {
  private final FrameLayout rootView;

  public final TextView messageView;

  public EmptyStateBinding(FrameLayout rootView, TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params that would come from a parent are not applied to the root.
   */
  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the returned view is the layout's own root; when
   * attachToParent is true it is added by hand, which needs a non-null parent.
   */
  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required id; if it is missing, the code leaves the labelled block and throws,
   * naming that id's resource. A root that is not a FrameLayout fails at the cast.
   */
  public static EmptyStateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.message_view;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }
      return new EmptyStateBinding((FrameLayout) rootView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
