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
        // The title passes through limitCharSequenceLength before it is stored.
        this.title = limitCharSequenceLength(title);
        this.intent = intent;
    }

    // NotificationCompat.Builder.limitCharSequenceLength (protected in core): at most 5120 chars are kept.
    private static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs == null) {
            return cs;
        }
        return cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }
}
