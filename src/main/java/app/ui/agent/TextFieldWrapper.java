/*
 * Restart lambda for ChatComposables.LabeledTextField: it keeps every argument of one call and,
 * when Compose invokes it with a Composer, calls the field again with the same values. The int
 * from Compose is ignored. The stored changed flags get bit 0 set and go through
 * updateChangedFlags, while the default mask is passed unchanged.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldWrapper implements Function2 {
    public final String label;
    public final String value;
    public final Function1 onValueChange;
    public final String supportingText;
    public final boolean enabled;
    public final boolean readOnly;
    public final int maxLines;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedBits;
    public final int defaultBits;

    public TextFieldWrapper(String str, String str2, Function1 function1, String str3, boolean z, boolean z2, int i, androidx.compose.ui.Modifier o_2, int i2, int i3) {
        this.label = str;
        this.value = str2;
        this.onValueChange = function1;
        this.supportingText = str3;
        this.enabled = z;
        this.readOnly = z2;
        this.maxLines = i;
        this.modifier = o_2;
        this.changedBits = i2;
        this.defaultBits = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on every re-run, as for a restarted group, so the callee does not skip
        // based on the stale flags alone.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        boolean z = this.readOnly;
        androidx.compose.ui.Modifier o_2 = this.modifier;
        int i = this.defaultBits;
        ChatComposables.LabeledTextField(this.label, this.value, this.onValueChange, this.supportingText, this.enabled, z, this.maxLines, o_2, (androidx.compose.runtime.Composer) obj, intValue, i);
        return Unit.INSTANCE;
    }
}
