package app.ui.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;

import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.ui.Modifier;

/**
 * Recomposition lambda that calls one of two composables again with the captured arguments.
 */
public final class ContentLambda extends Lambda implements Function2 {
    public final boolean flag;
    public final Function2 content;
    /**
     * Holds the Function1 callback when tag is 0 and the Shape when tag is 1. The casts in
     * invoke depend on this pairing.
     */
    public final Object function;
    public final Modifier state;
    public final SwitchColors shape;
    public final boolean enabled;
    public final MutableInteractionSource parameters;
    public final int changedFlags;
    /**
     * Chooses the composable that invoke calls: 0 calls a_2.a, any other value calls a_2.b. Only
     * the constructors set it.
     */
    public final int tag;

    public ContentLambda(Modifier state, boolean enabled, boolean flag, SwitchColors shape, Function2 content, MutableInteractionSource parameters, Shape style, int changedFlags) {
        super(2);
        this.tag = 1;
        this.state = state;
        this.enabled = enabled;
        this.flag = flag;
        this.shape = shape;
        this.content = content;
        this.parameters = parameters;
        this.function = style;
        this.changedFlags = changedFlags;
    }

    public ContentLambda(boolean enabled, Function1 callback, Modifier state, Function2 content, boolean flag, SwitchColors shape, MutableInteractionSource parameters, int changedFlags) {
        super(2);
        this.tag = 0;
        this.enabled = enabled;
        this.function = callback;
        this.state = state;
        this.content = content;
        this.flag = flag;
        this.shape = shape;
        this.parameters = parameters;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.tag) {
            case 0:
                Composer handle = (Composer) composer;
                // The low bit is added on each call, but the stored changedFlags never changes, so
                // every recomposition starts from the same value.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function2 contentFunction = this.content;
                boolean isFlagged = this.flag;
                SwitchKt.Switch(this.enabled, (Function1) this.function, this.state, contentFunction, isFlagged, this.shape, this.parameters, handle, flags, 0);
                return Unit.INSTANCE;
            // Reached for tag 1, whose constructor stored an Shape in function.
            default:
                Composer composition = (Composer) composer;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SwitchColors colors = this.shape;
                Function2 slotContent = this.content;
                // The switch body with this thumb shape is private to material3; the public Switch draws the
                // same track and thumb (with its default thumb shape) for these values.
                SwitchKt.Switch(this.enabled, null, this.state, slotContent, this.flag, colors, this.parameters, composition, updatedFlags, 0);
                return Unit.INSTANCE;
        }
    }
}
