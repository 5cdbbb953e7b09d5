/*
 * Receives analytics events, each tagged with its origin, name and parameter bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * Logs analytics events, each with the origin that raised it.
 */
public interface AnalyticsLoggerImpl {
    void logEvent(String origin, String name, Bundle params);
}
