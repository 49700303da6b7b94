/*
 * Holds settings, a change callback, a DeviceProfile and a view model. Given a Composer, it passes
 * them with the stored mask to b_2.F (for kind 0) or to b_2.U (for any other kind).
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;

import app.changelog.DeviceProfile;
import O2.b_2;
import app.strings.AgentViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SettingsToggleUpdate implements Function2 {
    public final int kind;
    public final AppSettings settings;
    public final Function1 onChange;
    /**
     * Both branches pass this DeviceProfile third, between the callback and the view model.
     */
    public final DeviceProfile item;
    public final AgentViewModel viewModel;
    public final int changedFlags;

    public SettingsToggleUpdate(AppSettings settings, Function1 function, DeviceProfile deviceProfile, AgentViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.onChange = function;
        this.item = deviceProfile;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The int argument is only unboxed, so a null there throws before the call is
                // made.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on in the mask before updateChangedFlags, so the call is made
                // with Compose's forced-run flag set.
                b_2.F(this.settings, this.onChange, this.item, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                b_2.U(this.settings, this.onChange, this.item, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
