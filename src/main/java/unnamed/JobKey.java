/*
 * Logs warnings under one tag, checking the tag's log level first.
 */
package unnamed;

import android.util.Log;

/**
 * Crash reporting's log, under its tag.
 */
public final class JobKey {
    public static final JobKey DEFAULT = new JobKey("FirebaseCrashlytics");

    public final String tag;

    public JobKey(String tag) {
        this.tag = tag;
    }

    public boolean isLoggable(int level) {
        // Tags log at INFO and above by default, so warnings print unless the level is raised.
        return Log.isLoggable(tag, level);
    }

    public void warn(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }
}
