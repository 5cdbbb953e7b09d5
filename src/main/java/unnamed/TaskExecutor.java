/*
 * One method for anything that runs a Runnable, now or later.
 */
package unnamed;

/**
 * Runs tasks.
 */
public interface TaskExecutor {
    void execute(Runnable task);
}
