/*
 * Turns an editor input event into a state write, with kind deciding how the value is cast and
 * stored. Most kinds put the received String straight into a MutableState. Others rebuild the
 * Provider held in the state through Provider.copyWith with one field changed, mapping ints to
 * enum values or parsing text to numbers on the way. Kind 28 instead serves as a DisposableEffect
 * body and returns its disposable result. What the state holds must match the kind, because the
 * Provider cases cast its current value.
 */
package app.ui.agent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;

import app.ui.chat2.ChatScreenKt;
import app.effect.StateDisposableResult;
import com.jalraren.domain.model.ProviderType;
import com.jalraren.domain.model.ReasoningEffort;

import com.jalraren.domain.model.Provider;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProviderFieldUpdater implements Function1 {
    /**
     * Picks the branch; any value outside 0 to 28 takes the default, which stores an Integer.
     */
    public final int kind;
    /**
     * Used by every branch; depending on kind, it holds a String, a Provider or an Integer.
     */
    public final MutableState state;

    public ProviderFieldUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Every branch except kind 28 returns Unit.
        kotlin.Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        // Provider.copyWith replaces only the fields whose bits are cleared in the trailing mask
        switch (this.kind) {
            case 0:
                String it = (String) value;
                // Each String branch first rejects null with an exception, so the state is left
                // unchanged when the callback receives null.
                Intrinsics.checkNotNullParameter(it, "it");
                state.setValue(it);
                return unit;
            case 1:
                String it2 = (String) value;
                Intrinsics.checkNotNullParameter(it2, "it");
                List templates = ChatScreenKt.promptTemplates;
                state.setValue(it2);
                return unit;
            case 2:
                String it3 = (String) value;
                Intrinsics.checkNotNullParameter(it3, "it");
                state.setValue(it3);
                return unit;
            case 3:
                String it4 = (String) value;
                Intrinsics.checkNotNullParameter(it4, "it");
                state.setValue(it4);
                return unit;
            case 4:
                String it5 = (String) value;
                Intrinsics.checkNotNullParameter(it5, "it");
                state.setValue(it5);
                return unit;
            case 5:
                String it6 = (String) value;
                Intrinsics.checkNotNullParameter(it6, "it");
                // Kind 5 reads the current Provider and writes a copy with the text in the first
                // field slot; a state that does not hold a Provider fails on the cast.
                state.setValue(Provider.copyWith((Provider) state.getValue(), it6, null, null, null, null, 0.0f, 0, 0, null, null, false, false, null, 0.0d, 0.0d, null, 0L, 2097149));
                return unit;
            case 6:
                int intValue = ((Integer) value).intValue();
                // Kind 6 maps 0 to OPENAI_COMPAT and any other int, for example 1 or 5, to
                // DSH_SERVER.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, intValue == 0 ? ProviderType.OPENAI_COMPAT : ProviderType.DSH_SERVER, null, null, null, 0.0f, 0, 0, null, null, false, false, null, 0.0d, 0.0d, null, 0L, 2097147));
                return unit;
            case 7:
                String it7 = (String) value;
                Intrinsics.checkNotNullParameter(it7, "it");
                // Kind 7 puts the text in the third field slot, after the provider type.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, it7, null, null, 0.0f, 0, 0, null, null, false, false, null, 0.0d, 0.0d, null, 0L, 2097143));
                return unit;
            case 8:
                String it8 = (String) value;
                Intrinsics.checkNotNullParameter(it8, "it");
                state.setValue(it8);
                return unit;
            case 9:
                String it9 = (String) value;
                Intrinsics.checkNotNullParameter(it9, "it");
                state.setValue(it9);
                return unit;
            case 10:
                String it10 = (String) value;
                Intrinsics.checkNotNullParameter(it10, "it");
                // The text is passed through kotlin.text.StringsKt.Z0 before it is stored, so the stored field
                // can differ from what was typed; mask 2097119 clears bit 5.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, StringsKt.trim(it10).toString(), 0.0f, 0, 0, null, null, false, false, null, 0.0d, 0.0d, null, 0L, 2097119));
                return unit;
            case 11:
                String it11 = (String) value;
                Intrinsics.checkNotNullParameter(it11, "it");
                state.setValue(it11);
                return unit;
            case 12:
                int intValue2 = ((Integer) value).intValue();
                // Kind 12 maps 1 to LOW, 2 to MEDIUM and 3 to HIGH; 0 or any other int falls
                // through to DEFAULT.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, null, 0.0f, 0, 0, null, null, false, false, intValue2 != 1 ? intValue2 != 2 ? intValue2 != 3 ? ReasoningEffort.DEFAULT : ReasoningEffort.HIGH : ReasoningEffort.MEDIUM : ReasoningEffort.LOW, 0.0d, 0.0d, null, 0L, 2064383));
                return unit;
            case 13:
                boolean booleanValue = ((Boolean) value).booleanValue();
                // Kinds 13 and 14 write the boolean into two neighbouring flag slots, each with
                // its own mask.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, null, 0.0f, 0, 0, null, null, booleanValue, false, null, 0.0d, 0.0d, null, 0L, 2088959));
                return unit;
            case 14:
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, null, 0.0f, 0, 0, null, null, false, booleanValue2, null, 0.0d, 0.0d, null, 0L, 2080767));
                return unit;
            case 15:
                String it12 = (String) value;
                Intrinsics.checkNotNullParameter(it12, "it");
                // Kind 15 puts the text in the slot right after the preset id that
                // ProviderActionHandler kind 5 writes.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, null, 0.0f, 0, 0, null, it12, false, false, null, 0.0d, 0.0d, null, 0L, 2093055));
                return unit;
            case 16:
                String it13 = (String) value;
                Intrinsics.checkNotNullParameter(it13, "it");
                Provider provider = (Provider) state.getValue();
                Double parsed = StringsKt.toDoubleOrNull(it13);
                // Text that kotlin.text.StringsKt.b0 returns null for stores 0.0 rather than keeping the previous
                // number, so an emptied field reads back as 0.
                state.setValue(Provider.copyWith(provider, null, null, null, null, null, 0.0f, 0, 0, null, null, false, false, null, parsed != null ? parsed.doubleValue() : 0.0d, 0.0d, null, 0L, 2031615));
                return unit;
            case 17:
                String it14 = (String) value;
                Intrinsics.checkNotNullParameter(it14, "it");
                Provider provider2 = (Provider) state.getValue();
                Double parsed2 = StringsKt.toDoubleOrNull(it14);
                // Kind 17 parses the text the same way into the next number slot, so the two
                // numbers are edited independently.
                state.setValue(Provider.copyWith(provider2, null, null, null, null, null, 0.0f, 0, 0, null, null, false, false, null, 0.0d, parsed2 != null ? parsed2.doubleValue() : 0.0d, null, 0L, 1966079));
                return unit;
            case 18:
                String it15 = (String) value;
                Intrinsics.checkNotNullParameter(it15, "it");
                state.setValue(it15);
                return unit;
            case 19:
                String it16 = (String) value;
                Intrinsics.checkNotNullParameter(it16, "it");
                state.setValue(it16);
                return unit;
            case 20:
                String it17 = (String) value;
                Intrinsics.checkNotNullParameter(it17, "it");
                state.setValue(it17);
                return unit;
            case 21:
                String it18 = (String) value;
                Intrinsics.checkNotNullParameter(it18, "it");
                state.setValue(it18);
                return unit;
            case 22:
                String it19 = (String) value;
                Intrinsics.checkNotNullParameter(it19, "it");
                state.setValue(it19);
                return unit;
            case 23:
                String it20 = (String) value;
                Intrinsics.checkNotNullParameter(it20, "it");
                state.setValue(it20);
                return unit;
            case 24:
                String it21 = (String) value;
                Intrinsics.checkNotNullParameter(it21, "it");
                state.setValue(it21);
                return unit;
            case 25:
                String it22 = (String) value;
                Intrinsics.checkNotNullParameter(it22, "it");
                state.setValue(it22);
                return unit;
            case 26:
                String it23 = (String) value;
                Intrinsics.checkNotNullParameter(it23, "it");
                state.setValue(it23);
                return unit;
            case 27:
                ((Integer) value).intValue();
                // Kind 27 and the default store the int as a boxed Integer; a value that is not an
                // Integer fails on the first cast.
                state.setValue(Integer.valueOf(((Number) value).intValue()));
                return unit;
            case 28:
                androidx.compose.runtime.DisposableEffectScope DisposableEffect = (androidx.compose.runtime.DisposableEffectScope) value;
                Intrinsics.checkNotNullParameter(DisposableEffect, "$this$DisposableEffect");
                // Instead of Unit, kind 28 returns a StateDisposableResult built from the effect
                // scope and the state, to be used as the DisposableEffect result.
                return new StateDisposableResult(DisposableEffect, state);
            default:
                ((Integer) value).intValue();
                state.setValue(Integer.valueOf(((Number) value).intValue()));
                return unit;
        }
    }
}
