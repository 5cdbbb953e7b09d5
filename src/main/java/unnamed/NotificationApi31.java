/*
 * Forwards the API 31 call that requires the device to be unlocked before an action runs.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification builder calls of API 31.
 */
public abstract class NotificationApi31 {
    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
