/*
 * Keeps a layout's root view and fills a bindings array in one walk of the view tree. Subclasses
 * write their values in executeBindings, and requestRebind runs it at once on the calling thread.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data binding's binding base (androidx.databinding.ViewDataBinding): holds the root view of a
 * data-bound layout and writes its bound values into the views when a rebind is requested.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Puts the root at index 0 of bindings and each view whose id viewsWithIds lists
     * at the index it maps that id to.
     */
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        }
        mapViews(root, bindings, viewsWithIds);
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        // With no map, or an id it does not list, the index is -1, so this view is skipped but its
        // children are still visited.
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        // The null check keeps the first view met in depth-first order, parents before children.
        // If two views have ids mapped to 3, the one visited first stays at 3, and a root already
        // put at 0 is never overwritten.
        if (view.getId() != View.NO_ID && index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Writes the bound values into the views now. */
    public void requestRebind() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
