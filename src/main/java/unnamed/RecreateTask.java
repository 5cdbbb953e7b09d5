/*
 * A runnable whose kind picks its step: kind 1 stores second as the callbacks'
 * currentlyRecreatingToken, and every other kind unregisters second from the Application held in
 * first.
 */
package unnamed;

import android.app.Application;

/**
 * Steps of an activity relaunch posted to the main thread: kind 1 hands the callbacks the relaunch
 * token, kind 2 takes the callbacks off the application again.
 */
public final class RecreateTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public RecreateTask(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void run() {
        // first and second must have the types the kind expects, or run throws ClassCastException.
        if (kind == 1) {
            ((ActivityCallbacks) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((ActivityCallbacks) second);
        }
    }
}
