/*
 * Serves as several settings callbacks on one AppContainer, with $switch_field picking the
 * behaviour. Mode 0 launches RefreshStateCoroutine for a new AgentMode. Modes 1 to 5 build a
 * FlagUpdater for a Boolean and hand it to ChatComposables.updateSettings with the same scope. Any
 * other mode launches BlockRunner with a caller-supplied Function1. Each branch casts p1, so the
 * argument type must match the mode.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import com.jalraren.domain.model.AgentMode;
import kotlinx.coroutines.CoroutineScope;

import app.sync.AppContainer;
import settings.BlockRunner;
import app.mcp.settings.FlagUpdater;
import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function1;

public final class ModeChangeHandler implements Function1 {
    public final int $switch_field;
    public final CoroutineScope $scope;
    public final AppContainer $viewModel;

    public ModeChangeHandler(CoroutineScope scope, AppContainer viewModel, int switchField) {
        this.$switch_field = switchField;
        this.$scope = scope;
        this.$viewModel = viewModel;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch(this.$switch_field) {
            case 0: {
                AgentMode mode = (AgentMode) p1;
                Intrinsics.checkNotNullParameter(mode, "mode");
                // Launched on $scope without waiting, so invoke returns Unit while the refresh may
                // still be pending.
                RefreshStateCoroutine refresh = new RefreshStateCoroutine(this.$viewModel, mode);
                BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, refresh);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean enabled = (Boolean) p1;
                // The first FlagUpdater argument selects which flag to set; in modes 1 to 3 it
                // equals the mode number.
                FlagUpdater update = new FlagUpdater(1, enabled);
                ChatComposables.updateSettings(this.$scope, this.$viewModel, update);
                return Unit.INSTANCE;
            }
            case 2: {
                boolean enabled = (Boolean) p1;
                FlagUpdater update = new FlagUpdater(2, enabled);
                ChatComposables.updateSettings(this.$scope, this.$viewModel, update);
                return Unit.INSTANCE;
            }
            case 3: {
                boolean enabled = (Boolean) p1;
                FlagUpdater update = new FlagUpdater(3, enabled);
                ChatComposables.updateSettings(this.$scope, this.$viewModel, update);
                return Unit.INSTANCE;
            }
            case 4: {
                boolean enabled = (Boolean) p1;
                // Mode 4 maps to flag 0, and mode 5 below maps to flag 4. The mode numbers and the
                // flag numbers differ here, so changing either numbering means updating this
                // mapping.
                FlagUpdater update = new FlagUpdater(0, enabled);
                ChatComposables.updateSettings(this.$scope, this.$viewModel, update);
                return Unit.INSTANCE;
            }
            case 5: {
                boolean enabled = (Boolean) p1;
                FlagUpdater update = new FlagUpdater(4, enabled);
                ChatComposables.updateSettings(this.$scope, this.$viewModel, update);
                return Unit.INSTANCE;
            }
            default: {
                Function1 block = (Function1) p1;
                // The block is checked for null before BlockRunner receives it together with the
                // AppContainer.
                Intrinsics.checkNotNullParameter(block, "block");
                BlockRunner runner = new BlockRunner(this.$viewModel, block);
                BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, runner);
                return Unit.INSTANCE;
            }
        }
    }
}
