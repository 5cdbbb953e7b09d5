/*
 * Task continuation that ignores the earlier task's outcome and returns whatever its callable
 * produces.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Runs the callable once the task before it is done, whatever its outcome.
 */
public final class CallableContinuation implements Continuation {
    public final Callable callable;
    public final int kind;

    public CallableContinuation(Callable callable, int kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) throws Exception {
        // The finished task is neither read nor checked, so a failed task still runs the callable.
        // An exception from the callable fails the continuation's task.
        return callable.call();
    }
}
