/*
 * Something that can be dismissed, with a static helper that dismisses it at once.
 */
package unnamed;

/**
 * Something dismissed after a delay.
 */
public abstract class DelayedDismisser {
    public abstract void dismissNow();

    public static void dismiss(DelayedDismisser dismisser) {
        dismisser.dismissNow();
    }
}
