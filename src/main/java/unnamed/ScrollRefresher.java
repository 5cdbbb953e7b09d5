/*
 * A one-method callback that asks a scrolled view to refresh itself.
 */
package unnamed;

/**
 * Refreshes a scrolled view.
 */
public interface ScrollRefresher {
    void refresh();
}
