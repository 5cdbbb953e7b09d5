/*
 * Each method forwards one call to the platform Notification builders. These methods exist only
 * from API level 20, so callers must check the device level first; on older devices the calls
 * fail.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

/**
 * Notification builder calls of API 20.
 */
public abstract class NotificationApi20 {
    public static void addExtras(Notification.Action.Builder builder, Bundle extras) {
        builder.addExtras(extras);
    }

    public static void addAction(Notification.Builder builder, Notification.Action action) {
        builder.addAction(action);
    }

    /**
     * Builds the action that addAction then attaches. Extras must be added before build to be part
     * of it.
     */
    public static Notification.Action build(Notification.Action.Builder builder) {
        return builder.build();
    }

    public static void setLocalOnly(Notification.Builder builder, boolean localOnly) {
        builder.setLocalOnly(localOnly);
    }

    public static void setGroup(Notification.Builder builder, String groupKey) {
        builder.setGroup(groupKey);
    }

    public static void setSortKey(Notification.Builder builder, String sortKey) {
        builder.setSortKey(sortKey);
    }

    public static void setGroupSummary(Notification.Builder builder, boolean isGroupSummary) {
        builder.setGroupSummary(isGroupSummary);
    }
}
