/*
 * One callback, handed the completed Play services Task that triggers cancelling.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task completes, to cancel what was waiting on it.
 */
public interface TaskCanceller {
    void cancelTask(Task signal);
}
