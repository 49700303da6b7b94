package app.ui.files;

import app.navigation.BackStack;
import app.navigation.ProviderEditRoute;
import app.navigation.RouteParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that moves the back stack: most kinds push the screen their button names, the
 * back buttons (and a few close actions) pop the current screen.
 */
public final class FileLambda implements Function0 {
    public final BackStack backStack;
    public final int kind;

    public FileLambda(BackStack backStack, int kind) {
        this.backStack = backStack;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind not listed, including unknown values, falls to the default and pops.
        switch (this.kind) {
            case 2:
                push("sessions");
                break;
            case 3:
            case 15:
                push("settings");
                break;
            case 6:
            case 23:
                push("ws");
                break;
            case 7:
            case 20:
            case 21:
            case 24:
                push("providers");
                break;
            case 9:
                // A new provider: the editor opens with no id.
                this.backStack.stack.add(new ProviderEditRoute(null));
                break;
            case 13:
                push("pair");
                break;
            case 19:
                push("exec");
                break;
            case 22:
                push("about");
                break;
            case 25:
                push("diag");
                break;
            case 26:
                push("usage");
                break;
            default:
                // 1, 10, 11, 18, 28, 29: back buttons.
                this.backStack.pop();
                break;
        }
        return Unit.INSTANCE;
    }

    private void push(String route) {
        // Each push adds a new entry, so a repeated click stacks the same screen twice.
        this.backStack.stack.add(RouteParser.parse(BackStack.Companion, route));
    }
}
