/*
 * Forwards the API 28 call that tags an action with a semantic action constant.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification builder calls of API 28.
 */
public abstract class NotificationApi28 {
    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
