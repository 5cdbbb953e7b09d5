/*
 * A LogSink that checks, for each message, whether the FirebaseCrashlytics tag allows debug
 * logging.
 */
package unnamed;

import android.util.Log;

public final class CrashlyticsLogger implements LogSink {
    @Override
    public final void log(LogMessage logMessage) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        }
    }
}
