/*
 * Searches only below rootView. Each child's findViewById covers that child and its subtree,
 * children are tried in index order, and a match on rootView itself is never returned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The child-view lookup of view bindings, with the id first (DealsAdapter calls it ViewLookup,
 * the history screen ManagedRealmMapUtils).
 */
public class ViewFinder {
   /**
    * The first view with this id among the children of rootView (at any depth), or null.
    */
   public static View findChildViewById(int id, View rootView) {
      // A view that is not a group has no children, so the result is null.
      if (!(rootView instanceof ViewGroup)) {
         return null;
      }
      ViewGroup group = (ViewGroup) rootView;
      for (int i = 0; i < group.getChildCount(); i++) {
         View found = group.getChildAt(i).findViewById(id);
         if (found != null) {
            return found;
         }
      }
      return null;
   }
}
