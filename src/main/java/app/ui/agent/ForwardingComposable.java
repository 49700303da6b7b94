/*
 * Replays a call to one of four ChatComposables functions with arguments captured at construction,
 * from a Function2 that receives only a composer. id picks the target: 0 IconAction, 1
 * SelectableList, 2 LabeledText and any other value ListEntry, with value, first and second cast
 * to that function's parameters.
 */
package app.ui.agent;

import app.ui.chat.ChatComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {
    public final int id;
    public final int value;
    public final Object first;
    public final Object second;
    /**
     * Flags captured from the original call; invoke sets bit 0 and passes them through
     * updateChangedFlags before forwarding, instead of using the flags it receives.
     */
    public final int flags;

    /**
     * Both constructors fill the same five fields and differ only in parameter order and in second
     * being typed as a Kotlin function here.
     */
    public ForwardingComposable(int value, Object first, kotlin.Function second, int flags, int id) {
        this.id = id;
        this.value = value;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ForwardingComposable(Object first, int value, Object second, int flags, int id) {
        this.id = id;
        this.first = first;
        this.value = value;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int id = this.id;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changed).intValue();
        switch (id) {
            case 0:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ChatComposables.IconAction(value, (String) first, (Function0) second, composer, updated);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ChatComposables.SelectableList((List) first, value, (Function1) second, composer, updated);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ChatComposables.LabeledText((String) first, value, (androidx.compose.ui.text.TextStyle) second, composer, updated);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ChatComposables.ListEntry(value, (java.util.Map.Entry) first, (Function1) second, composer, updated);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
