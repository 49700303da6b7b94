package app.mcp.settings;

import app.navigation.BackStack;
import app.navigation.SettingsGroupRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler of a row in the settings overview: opens that settings group's screen.
 */
public final class OpenSettingsGroup implements Function0 {
    public final BackStack backStack;
    public final String groupId;

    public OpenSettingsGroup(BackStack backStack, String groupId) {
        this.backStack = backStack;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke() {
        // Pushes on top without looking for an existing entry, so repeated clicks stack duplicate
        // group screens.
        this.backStack.stack.add(new SettingsGroupRoute(this.groupId));
        return Unit.INSTANCE;
    }
}
