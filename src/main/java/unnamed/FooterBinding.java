// View binding of res/layout/footer.xml, in the shape view binding generates.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import com.forextapp.forext.R;

/**
 * Binds a layout whose root is a bare Space with no child views, so bind looks nothing up.
 */
public final class FooterBinding {
  private final Space rootView;


  public FooterBinding(Space rootView) {
    this.rootView = rootView;
  }

  public Space getRoot() {
    return rootView;
  }

  public static FooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the root is the Space itself, then adds it by hand when attachToParent
   * is true, which needs a non-null parent.
   */
  public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws a NullPointerException naming rootView, and a root that is not a Space
   * throws ClassCastException at the cast.
   */
  public static FooterBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FooterBinding((Space) rootView);
  }
}
