package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Only app/ui/agent/ChatPanelContent names this type (its id 1, which nothing constructs): a click
 * action of the settings panel. What it did is in no file, so it does nothing.
 */
public final class ViewModelAction implements Function0 {
    /**
     * Neither argument is kept, and invoke always returns Unit without doing anything.
     */
    public ViewModelAction(settings.SettingsViewModel viewModel, int kind) {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
