package app.ui.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.material3.a_2;

import graphics.OutlineStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import params.ParameterSet;

import ui.ComponentState;

/**
 * Recomposition lambda that calls one of two composables again with the captured arguments.
 */
public final class ContentLambda extends Lambda implements Function2 {
    public final boolean flag;
    public final Function2 content;
    /**
     * Holds the Function1 callback when tag is 0 and the OutlineStyle when tag is 1. The casts in
     * invoke depend on this pairing.
     */
    public final Object function;
    public final ComponentState state;
    public final ToggleColors shape;
    public final boolean enabled;
    public final ParameterSet parameters;
    public final int changedFlags;
    /**
     * Chooses the composable that invoke calls: 0 calls a_2.a, any other value calls a_2.b. Only
     * the constructors set it.
     */
    public final int tag;

    public ContentLambda(ComponentState state, boolean enabled, boolean flag, ToggleColors shape, Function2 content, ParameterSet parameters, OutlineStyle style, int changedFlags) {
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

    public ContentLambda(boolean enabled, Function1 callback, ComponentState state, Function2 content, boolean flag, ToggleColors shape, ParameterSet parameters, int changedFlags) {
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
                a_2.a(this.enabled, (Function1) this.function, this.state, contentFunction, isFlagged, this.shape, this.parameters, handle, flags);
                return Unit.INSTANCE;
            // Reached for tag 1, whose constructor stored an OutlineStyle in function.
            default:
                Composer composition = (Composer) composer;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ToggleColors colors = this.shape;
                Function2 slotContent = this.content;
                a_2.b(this.state, this.enabled, this.flag, colors, slotContent, this.parameters, (OutlineStyle) this.function, composition, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
