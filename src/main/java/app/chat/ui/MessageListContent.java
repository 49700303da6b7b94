/*
 * Re-invokes ChatComposables.MessageList with the values captured at creation: the messages, the
 * $title list, the selected key, the enabled and selecting flags and three callbacks. Each
 * invocation passes on the composer it receives, together with the captured flags.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageListContent implements Function2 {
    public final Object $messages;
    public final List $title;
    public final String $selectedKey;
    public final boolean $enabled;
    public final boolean $selecting;
    public final Function1 $onCopy;
    public final Function1 $onDelete;
    public final Function1 $onCompareEnvironments;
    public final int $$changed;

    public MessageListContent(
        Object messages, 
        List title, 
        String selectedKey, 
        boolean enabled, 
        boolean selecting, 
        Function1 onCopy, 
        Function1 onDelete, 
        Function1 onCompareEnvironments, 
        int changed
    ) {
        this.$messages = messages;
        this.$title = title;
        this.$selectedKey = selectedKey;
        this.$enabled = enabled;
        this.$selecting = selecting;
        this.$onCopy = onCopy;
        this.$onDelete = onDelete;
        this.$onCompareEnvironments = onCompareEnvironments;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is cast to check its type and is then unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit is set on the stored flags before updateChangedFlags, so MessageList is
        // forced to run rather than skip on this re-invocation.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ChatComposables.MessageList(this.$messages, this.$title, this.$selectedKey, this.$enabled, this.$selecting, this.$onCopy, this.$onDelete, this.$onCompareEnvironments, composer, changed);
        return Unit.INSTANCE;
    }
}
