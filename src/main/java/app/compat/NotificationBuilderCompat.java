/*
 * Static forwarders for Notification.Builder and Notification.Action.Builder setters covering
 * custom RemoteViews layouts, remote input history and generated replies. Each returns the builder
 * it was given, so calls can be chained.
 */
package app.compat;

import android.app.Notification;
import android.widget.RemoteViews;

public abstract class NotificationBuilderCompat {
    /**
     * Sets the layout used when the notification is expanded.
     */
    public static Notification.Builder withCustomBigContentView(Notification.Builder builder, RemoteViews big) {
        return builder.setCustomBigContentView(big);
    }

    public static Notification.Builder withCustomContentView(Notification.Builder builder, RemoteViews content) {
        return builder.setCustomContentView(content);
    }

    /**
     * Sets the layout used for the heads-up form of the notification.
     */
    public static Notification.Builder withCustomHeadsUpContentView(Notification.Builder builder, RemoteViews headsUpContent) {
        return builder.setCustomHeadsUpContentView(headsUpContent);
    }

    public static Notification.Builder withRemoteInputHistory(Notification.Builder builder, CharSequence[] remoteInputHistory) {
        return builder.setRemoteInputHistory(remoteInputHistory);
    }

    /**
     * allowed decides whether the system may offer generated replies for this action.
     */
    public static Notification.Action.Builder withGeneratedReplies(Notification.Action.Builder builder, boolean allowed) {
        return builder.setAllowGeneratedReplies(allowed);
    }
}
