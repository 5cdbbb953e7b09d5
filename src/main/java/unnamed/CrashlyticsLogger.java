package unnamed;

import android.util.Log;

public final class CrashlyticsLogger implements LogSink {
    @Override
    public final void log(LogMessage logMessage) {
        // Level 3 is Log.DEBUG, checked for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        }
    }
}
