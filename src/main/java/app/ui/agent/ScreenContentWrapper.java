/*
 * Re-runs one of two ChatComposables screens with the arguments captured at construction, in the
 * form Compose uses to restart a composable on recomposition. The constructor chosen sets kind.
 * The one taking a Function3 and a composable lambda gives kind 0 and calls TitledSection. The one
 * taking three Strings and two Function0 gives kind 1 and calls ActionDialog. The slot fields hold
 * different types for each kind, so invoke casts them back to match.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentWrapper implements Function2 {
    public final int kind;
    public final String text;
    /**
     * Holds a Function3 for kind 0 and the second String for kind 1.
     */
    public final Object onClick;
    public final Function0 extra;
    public final kotlin.Function content;
    /**
     * Holds the composable lambda for kind 0 and, for kind 1, the String passed as the dialog's
     * last argument.
     */
    public final Object colors;
    /**
     * The caller's changed flags; invoke sets bit 0 and passes them through updateChangedFlags,
     * and ignores the int that Compose supplies.
     */
    public final int changedBits;
    /**
     * Forwarded unchanged, so the callee applies the same defaults on each re-run.
     */
    public final int defaultBits;

    public ScreenContentWrapper(String str, String str2, Function0 function0, Function0 function02, String str3, int i, int i2) {
        this.kind = 1;
        this.text = str;
        this.onClick = str2;
        this.extra = function0;
        this.content = function02;
        this.colors = str3;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    public ScreenContentWrapper(String str, Function0 function0, Function3 function3, Function2 function2, androidx.compose.runtime.internal.ComposableLambda composableLambda, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.extra = function0;
        this.onClick = function3;
        this.content = function2;
        this.colors = composableLambda;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                androidx.compose.runtime.internal.ComposableLambda composableLambda = (androidx.compose.runtime.internal.ComposableLambda) this.colors;
                int i = this.defaultBits;
                // The order of arguments follows TitledSection's parameters, not the field order:
                // onClick comes third here and content fourth.
                ChatComposables.TitledSection(this.text, this.extra, (Function3) this.onClick, (Function2) this.content, (Function3) composableLambda, $composer, intValue, i);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int intValue2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String icon = (String) this.colors;
                int i2 = this.defaultBits;
                ChatComposables.ActionDialog(this.text, (String) this.onClick, this.extra, (Function0) this.content, icon, $composer2, intValue2, i2);
                return Unit.INSTANCE;
        }
    }
}
