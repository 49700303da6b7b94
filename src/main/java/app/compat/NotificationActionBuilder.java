package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Mutable state for one notification action; extras start empty and the action starts enabled.
 */
public final class NotificationActionBuilder {

    public IconCompat icon;

    public final PendingIntent intent;

    public final CharSequence title;

    public final Bundle extras = new Bundle();
    public final boolean allowsFreeform = true;
    public boolean enabled = true;

    public NotificationActionBuilder(String title, PendingIntent intent) {
        // The title passes through O.c_2.S before it is stored.
        this.title = O.c_2.S(title);
        this.intent = intent;
    }
}
