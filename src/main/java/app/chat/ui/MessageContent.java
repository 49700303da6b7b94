/*
 * Re-invokes one of two chat composables with the palette, settings and callbacks captured at
 * creation. ChatMessageContent is called for a single ChatMessage, and ChatMessagesContent for a
 * List. $switch_field picks which one, and $message is cast to match. So the constructor's
 * switchField and message type must agree: 0 needs a ChatMessage, anything else needs a List.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.changelog.LiveDelta;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.ChatMessage;

import app.ui.chat.ChatComposables;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageContent implements Function2 {
    public final int $switch_field;
    public final Object $message;
    public final LiveDelta $palette;
    public final AppSettings $settings;
    public final Function1 $onCopy;
    public final Function0 $onRegenerate;
    public final Function0 $onCompareEnvironments;
    public final Function1 $onDeleteMessage;
    public final Function1 $onOpenFileInEditor;
    public final Function1 $onConfigureToolApprovals;
    /**
     * Change flags of the original call, reused on every re-invocation.
     */
    public final int $$changed;

    public MessageContent(
        Object message, 
        LiveDelta palette, 
        AppSettings settings, 
        Function1 onCopy, 
        Function0 onRegenerate, 
        Function0 onCompareEnvironments, 
        Function1 onDeleteMessage, 
        Function1 onOpenFileInEditor, 
        Function1 onConfigureToolApprovals, 
        int changed, 
        int switchField
    ) {
        this.$switch_field = switchField;
        this.$message = message;
        this.$palette = palette;
        this.$settings = settings;
        this.$onCopy = onCopy;
        this.$onRegenerate = onRegenerate;
        this.$onCompareEnvironments = onCompareEnvironments;
        this.$onDeleteMessage = onDeleteMessage;
        this.$onOpenFileInEditor = onOpenFileInEditor;
        this.$onConfigureToolApprovals = onConfigureToolApprovals;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$switch_field) {
            case 0: {
                // The second argument, the composer's own flags, is read only to check its type;
                // the captured flags are used instead.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Sets the lowest bit of the stored flags before updateChangedFlags. Compose reads
                // that bit as a forced call, so the re-invoked composable runs instead of
                // skipping.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ChatComposables.ChatMessageContent((ChatMessage) this.$message, this.$palette, this.$settings, this.$onCopy, this.$onRegenerate, this.$onCompareEnvironments, this.$onDeleteMessage, this.$onOpenFileInEditor, this.$onConfigureToolApprovals, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ChatComposables.ChatMessagesContent((List) this.$message, this.$palette, this.$settings, this.$onCopy, this.$onRegenerate, this.$onCompareEnvironments, this.$onDeleteMessage, this.$onOpenFileInEditor, this.$onConfigureToolApprovals, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
