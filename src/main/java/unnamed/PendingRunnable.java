/*
 * A mutable slot for one runnable, read and replaced directly through its public field.
 */
package unnamed;

/**
 * Holds a runnable waiting to run once.
 */
public final class PendingRunnable {
    public Runnable pending;
}
