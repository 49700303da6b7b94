package app.ui.agent;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * This holds every LabeledTextField argument so the field can be recomposed on its own with the
 * same inputs.
 */
public final class TextFieldWrapper implements Function2 {
    public final String label;
    public final String value;
    public final Function1 onValueChange;
    public final String supportingText;
    public final boolean enabled;
    public final boolean readOnly;
    public final int maxLines;
    public final T.o_2 modifier;
    public final int changedBits;
    public final int defaultBits;

    public TextFieldWrapper(String str, String str2, Function1 function1, String str3, boolean z, boolean z2, int i, T.o_2 o_2, int i2, int i3) {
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
        // Bit 1 is forced on so LabeledTextField is recomposed with these captured values;
        // defaultBits is passed through unchanged.
        int intValue = H.d_2.S(this.changedBits | 1);
        boolean z = this.readOnly;
        T.o_2 o_2 = this.modifier;
        int i = this.defaultBits;
        ChatComposables.LabeledTextField(this.label, this.value, this.onValueChange, this.supportingText, this.enabled, z, this.maxLines, o_2, (H.p_2) obj, intValue, i);
        return k2.Unit.INSTANCE;
    }
}
