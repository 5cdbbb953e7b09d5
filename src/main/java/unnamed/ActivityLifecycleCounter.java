/*
 * Holds a LifecycleRegistry next to started and resumed counts that start at zero and pausedFlag
 * and stoppedFlag that start true; nothing here changes them.
 */
package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * The process lifecycle, counted from the activities started and resumed.
 */
public final class ActivityLifecycleCounter {
    public int startedCount;
    public int resumedCount;
    public boolean pausedFlag = true;
    public boolean stoppedFlag = true;
    public final LifecycleRegistry registry;

    public ActivityLifecycleCounter(LifecycleRegistry registry) {
        this.registry = registry;
    }
}
