/*
 * A progress callback that takes a status code for each step, then a completion call.
 */
package unnamed;

/**
 * Told of each step of a task and of its end.
 */
public interface StepListener {
    void onStep(int status);

    void onDone();
}
