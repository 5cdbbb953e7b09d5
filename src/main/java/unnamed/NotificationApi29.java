/*
 * Forwards API 29 calls unchanged: marking an action as contextual, allowing system-generated
 * contextual actions, and setting bubble metadata. Call them only on API 29 or higher.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification builder calls of API 29.
 */
public abstract class NotificationApi29 {
    public static void setContextual(Notification.Action.Builder builder, boolean isContextual) {
        builder.setContextual(isContextual);
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata data) {
        builder.setBubbleMetadata(data);
    }
}
