/*
 * Turns a string into a navigation step on a BackStack. Mode 0 treats the string as a path and
 * pushes a WorkspacePreviewRoute for it. Any other mode treats it as a settings key and pushes the
 * matching singleton route, covering eight keys. Routes are added to the back stack's stack, so
 * each call leaves one more entry unless the key is unknown.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.BackStack;
import app.navigation.WorkspacePreviewRoute;
import app.navigation.DiagnosticsRoute;
import app.navigation.ProvidersRoute;
import app.navigation.ExecRoute;
import app.navigation.AboutRoute;
import app.navigation.UsageRoute;
import app.navigation.WorkspaceRoute;
import app.navigation.SessionsRoute;
import app.navigation.Route;
import app.navigation.SettingsRoute;

import kotlin.jvm.functions.Function1;

public final class SettingsRouteRegistrar implements Function1 {
    public final int $switch_field;
    public final BackStack $this_registerSettingsRoutes;

    public SettingsRouteRegistrar(BackStack backStack, int switchField) {
        this.$switch_field = switchField;
        this.$this_registerSettingsRoutes = backStack;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int switchField = this.$switch_field;
        // p1 is cast to String before the mode is checked, so both modes take a string argument.
        String value = (String) p1;
        switch(switchField) {
            case 0: {
                // A null path is rejected before a route is built. An empty path is accepted and
                // still pushed.
                Intrinsics.checkNotNullParameter(value, "path");
                WorkspacePreviewRoute previewRoute = new WorkspacePreviewRoute(value);
                // Nothing checks for an existing preview of the same path, so opening it twice
                // pushes it twice.
                this.$this_registerSettingsRoutes.stack.add(previewRoute);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(value, "key");
                Route route;
                // The string switch uses equals, so keys are case-sensitive: "about" opens
                // AboutRoute, but "About" falls to default.
                switch(value) {
                    case "diagnostics": {
                        route = DiagnosticsRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "providers": {
                        route = ProvidersRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "exec": {
                        route = ExecRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "about": {
                        route = AboutRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "usage": {
                        route = UsageRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "workspace": {
                        route = WorkspaceRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "sessions": {
                        route = SessionsRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    case "settings": {
                        route = SettingsRoute.INSTANCE;
                        this.$this_registerSettingsRoutes.stack.add(route);
                        break;
                    }
                    // An unknown key pushes nothing and still returns Unit, so it is ignored
                    // without any error.
                    default: {
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
