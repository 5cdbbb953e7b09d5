/*
 * Returns milliseconds since boot, counting deep sleep, so changes to the device clock do not move
 * it.
 */
package unnamed;

import android.os.SystemClock;

/**
 * A clock; kind 23 tells the time since boot.
 */
public final class SwitchingAdapter {
    public final int kind;

    public SwitchingAdapter(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
