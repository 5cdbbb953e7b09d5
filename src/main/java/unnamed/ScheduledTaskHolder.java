/*
 * An immutable pair of an executor, typed as Object, and the command meant for it.
 */
package unnamed;

/**
 * A scheduled command and the executor it is handed to when due.
 */
public final class ScheduledTaskHolder {
    public final Object executor;
    public final Runnable command;

    public ScheduledTaskHolder(Object executor, Runnable command) {
        this.executor = executor;
        this.command = command;
    }
}
