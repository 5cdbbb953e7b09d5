/*
 * A Runnable that runs the holder's command directly on whichever thread calls run, without going
 * through the holder's executor.
 */
package unnamed;

/**
 * Runs a scheduled holder's command (kind 29).
 */
public final class SchedulerTask implements Runnable {
    public final ScheduledTaskHolder holder;
    public final int kind;

    public SchedulerTask(ScheduledTaskHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.command.run();
    }
}
