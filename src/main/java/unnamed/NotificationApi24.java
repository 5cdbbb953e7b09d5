/*
 * Forwards two API 24 builder calls unchanged; callers must be running on API 24 or higher before
 * calling either.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification builder calls of API 24.
 */
public abstract class NotificationApi24 {
    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }

    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
        builder.setRemoteInputHistory(history);
    }
}
