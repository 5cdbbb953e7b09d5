/*
 * Writes measurement messages to the Android log under one shared tag, with one fixed priority for
 * each channel. Each logger instance builds its own verbose and warn channels.
 */
package unnamed;

import android.util.Log;

/**
 * The measurement service's log, one channel per level.
 */
public final class AnalyticsLogger {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warn = new Channel(Log.WARN);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void logValue(Object value, String message) {
            // Puts the value after a single space. String concatenation prints a null value as
            // "null".
            Log.println(priority, "FA", message + " " + value);
        }

        public void logValues(String message, Object first, Object second) {
            // For logValues("Event", a, b) the line reads "Event a, b".
            Log.println(priority, "FA", message + " " + first + ", " + second);
        }
    }
}
