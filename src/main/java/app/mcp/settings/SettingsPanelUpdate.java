/*
 * Stores settings, a BackStack and a view model. Given a Composer, it calls b_2.O (for kind 0) or
 * b_2.I (for any other kind) with them and the stored mask.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;

import app.navigation.BackStack;
import O2.b_2;
import app.strings.AgentViewModel;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SettingsPanelUpdate implements Function2 {
    public final int kind;
    public final AppSettings settings;
    public final BackStack dialogState;
    public final AgentViewModel viewModel;
    public final int changedFlags;

    public SettingsPanelUpdate(AppSettings settings, BackStack backStack, AgentViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.dialogState = backStack;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The int argument is read and ignored; the call uses only the changedFlags
                // captured when this object was built.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored mask has bit 0 set before updateChangedFlags, so the call runs with
                // Compose's forced-run flag on.
                b_2.O(this.settings, this.dialogState, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                b_2.I(this.settings, this.dialogState, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
