/*
 * Holds one notification action's parts for a builder to read. Generated replies and showing the
 * user interface stay on unless cleared.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * An action button of a notification.
 */
public final class NotificationAction {
    public IconCompat icon;
    public int iconId;
    public CharSequence title;
    public PendingIntent actionIntent;
    public Bundle extras;
    public boolean allowGeneratedReplies = true;
    public boolean showsUserInterface = true;
}
