/*
 * Holds the arguments for one of two calls, b_2.T or b_2.H, and makes that call when given a
 * Composer. It passes the stored settings, the change callback and the view model. Kind 0 selects
 * b_2.T, and any other kind goes to b_2.H.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;

import O2.b_2;
import app.strings.AgentViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SettingsBlockUpdate implements Function2 {
    public final int kind;
    public final AppSettings settings;
    public final Function1 onChange;
    public final AgentViewModel viewModel;
    public final int changedFlags;

    public SettingsBlockUpdate(AppSettings settings, Function1 function, AgentViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.onChange = function;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed and its value dropped; it matters only if it is
                // null, in which case the unboxing throws.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppSettings appSettings = this.settings;
                Function1 function1 = this.onChange;
                AgentViewModel agentViewModel = this.viewModel;
                // OR-ing 1 into the stored mask sets its lowest bit, which Compose treats as the
                // forced-run flag, before updateChangedFlags passes the mask on.
                b_2.T(appSettings, function1, agentViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                b_2.H(this.settings, this.onChange, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
