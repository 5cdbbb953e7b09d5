/*
 * Collects a notification's settings in public fields for a builder to read. The template
 * notification holds the rest, such as the time and the sound stream.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

/**
 * What a notification is built from: its texts, icons, actions, flags and extras, with the
 * template notification that holds the rest.
 */
public final class NotificationConfig {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int number;
    /**
     * progressMax, progress and progressIndeterminate together describe a progress bar; for
     * example, max 100 with progress 40 shows the bar 40% full.
     */
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public IconCompat largeIcon;
    public int priority;
    public final ArrayList actions = new ArrayList();
    public Bundle extras;
    /**
     * The timestamp shows unless this is cleared.
     */
    public boolean showWhen = true;
    public boolean localOnly;
    public int color;
    public int visibility;
    public ArrayList people = new ArrayList();
    public ArrayList persons = new ArrayList();
    public final ArrayList invisibleActions = new ArrayList();
    /**
     * System-generated contextual actions are allowed unless this is cleared.
     */
    public boolean allowSystemActions = true;
    public NotificationStyle style;

    public NotificationConfig(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // A new notification's time is the moment the config is made, and it uses the default
        // audio stream.
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
    }
}
