/*
 * Turns a back stack into a list of string keys, one per route and in stack order, for Compose's
 * state saving. Routes that carry an argument are matched by type and append it after a bar.
 * Singletons are matched by identity against their INSTANCE. Anything left unmatched is written as
 * "chat".
 */
package app.navigation;

import androidx.compose.runtime.saveable.SaverScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Save half of BackStack.defaultStackConfig: writes each route as the "name|argument" key that
 * RouteParser.parse reads back.
 */
public final class RouteSaver implements Function2 {

    @Override
    public final Object invoke(Object scope, Object stack) {
        // Fails fast if Compose hands in a null SaverScope receiver.
        Intrinsics.checkNotNullParameter((SaverScope) scope, "$this$Saver");
        ArrayList<String> keys = new ArrayList<>();
        for (Object route : (List) stack) {
            keys.add(key((Route) route));
        }
        return keys;
    }

    public static String key(Route route) {
        if (route instanceof SettingsGroupRoute) {
            return "sgroup|" + ((SettingsGroupRoute) route).groupId;
        }
        if (route instanceof ProviderEditRoute) {
            String id = ((ProviderEditRoute) route).providerId;
            // A null id is written with no bar, so it stays distinct from an empty id, which gives
            // "pedit|".
            return id == null ? "pedit" : "pedit|" + id;
        }
        if (route instanceof WorkspacePreviewRoute) {
            return "wsp|" + ((WorkspacePreviewRoute) route).path;
        }
        if (route instanceof InputRoute) {
            return "input|" + ((InputRoute) route).initial;
        }
        // Singletons compare by reference, which works because each has a private constructor and
        // one INSTANCE.
        if (route == SessionsRoute.INSTANCE) return "sessions";
        if (route == SettingsRoute.INSTANCE) return "settings";
        if (route == ProvidersRoute.INSTANCE) return "providers";
        if (route == PairRoute.INSTANCE) return "pair";
        if (route == DiagnosticsRoute.INSTANCE) return "diag";
        if (route == ExecRoute.INSTANCE) return "exec";
        if (route == AboutRoute.INSTANCE) return "about";
        if (route == UsageRoute.INSTANCE) return "usage";
        if (route == WorkspaceRoute.INSTANCE) return "ws";
        // HomeRoute lands here too, as does any Route type not listed above.
        return "chat";
    }
}
