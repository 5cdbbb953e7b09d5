/*
 * Callback interface that is given each logged event's parameter bundle and name.
 */
package unnamed;

import android.os.Bundle;

/**
 * Told of analytics events as they are logged.
 */
public interface AnalyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
