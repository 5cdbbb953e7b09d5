/*
 * A Task continuation that never reads the previous task's result, so a failed task's exception
 * stops here and the chained task succeeds with null.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Ends a chain link with no result, whatever the outcome of the task before it.
 */
public final class ResultContinuation implements Continuation {
    public final int kind;

    public ResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
