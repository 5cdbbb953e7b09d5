/*
 * A callback with one method, run once when its work completes.
 */
package unnamed;

/**
 * Told when something completes.
 */
public interface CompletionCallback {
    void onComplete();
}
