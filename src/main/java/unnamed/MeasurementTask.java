/*
 * Wraps one measurement service call as a Runnable. The constructor stamps the task with the
 * current wall-clock and elapsed time, and run executes the call, logging remote or runtime
 * failures only when reportErrors is set.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

/**
 * A call to the measurement service, stamped with the wall-clock and elapsed time at which it was
 * queued.
 */
public abstract class MeasurementTask implements Runnable {
    public final MeasurementManager owner;
    public final boolean reportErrors;
    public final long timestamp;
    public final long elapsedRealtime;

    public MeasurementTask(MeasurementManager owner, boolean reportErrors) {
        this.owner = owner;
        this.reportErrors = reportErrors;
        // Taken at construction rather than at run, so a queued task carries the time it was
        // created.
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
    }

    public abstract void execute() throws RemoteException;

    @Override
    public void run() {
        try {
            execute();
        } catch (RemoteException | RuntimeException e) {
            if (reportErrors) {
                Log.w("FA", "Error with measurement service call", e);
            }
        }
    }
}
