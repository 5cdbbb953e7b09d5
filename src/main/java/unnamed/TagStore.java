/*
 * Keys per-view data weakly, so an entry goes once its view is otherwise unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view data kept while the view lives.
 */
public abstract class TagStore {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
