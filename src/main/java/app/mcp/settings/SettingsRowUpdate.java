/*
 * Captures the arguments for one of three b_2 calls and makes that call when given a Composer.
 * Kinds 0 and 1 pass settings, a change callback, the container, a BackStack and a view model to
 * b_2.K or b_2.D. Kind 2 passes a string, the container, settings, a DeviceProfile and the
 * BackStack to b_2.V. The value and viewModel fields are typed Object because what they hold
 * differs by kind.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;

import app.changelog.DeviceProfile;
import app.navigation.BackStack;
import O2.b_2;
import app.strings.AgentViewModel;
import app.sync.AppContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SettingsRowUpdate implements Function2 {
    public final int kind;
    public final AppSettings settings;
    public final Object value;
    public final AppContainer environment;
    public final BackStack dialogState;
    public final Object viewModel;
    public final int changedFlags;

    /**
     * Only kinds 0 and 1 fit this constructor. With kind 2, invoke would cast the stored Function1
     * to String and throw ClassCastException.
     */
    public SettingsRowUpdate(AppSettings settings, Function1 function, AppContainer environment, BackStack backStack, AgentViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.value = function;
        this.environment = environment;
        this.dialogState = backStack;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes the kind at 2, so invoke reads the String and the DeviceProfile back with matching
     * casts.
     */
    public SettingsRowUpdate(String value, AppContainer environment, AppSettings settings, DeviceProfile viewModel, BackStack dialogState, int changedFlags) {
        this.kind = 2;
        this.value = value;
        this.environment = environment;
        this.settings = settings;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppSettings appSettings = this.settings;
                Function1 function1 = (Function1) this.value;
                AppContainer appContainer = this.environment;
                BackStack backStack = this.dialogState;
                Object obj3 = this.viewModel;
                // Each branch ORs 1 into changedFlags before calling updateChangedFlags, which
                // sets Compose's forced-run bit for the call.
                b_2.K(appSettings, function1, appContainer, backStack, (AgentViewModel) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                b_2.D(this.settings, (Function1) this.value, this.environment, this.dialogState, (AgentViewModel) this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here, and the second constructor sets 2 to reach
            // it.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                b_2.V((String) this.value, this.environment, this.settings, (DeviceProfile) this.viewModel, this.dialogState, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
