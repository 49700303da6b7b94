/*
 * Maps a saved route string to a Route. The text is split once at the first '|': the part before
 * picks the route type, and the rest, if any, is the argument for the types that take one. Names
 * without an argument return shared singleton routes, names with one build a new route value, and
 * any other name yields the home route.
 */
package app.navigation;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class RouteParser {

    /** Parses a "name|argument" string into a route; unknown names give the home route. */
    public static final Route parse(RouteParser parser, String raw) {
        // Limit 2 keeps any later '|' inside the argument: "input|a|b" gives name "input" and
        // argument "a|b". With no '|' the list has one element, so every getOrNull(parts, 1) below
        // returns null.
        List parts = StringsKt.split(raw, new String[]{"|"}, false, 2);
        String str = (String) parts.get(0);
        // Each case matches the hash first and then confirms with equals; a hash match with a
        // different name breaks out to the home route.
        switch (str.hashCode()) {
            case -903985684:
                if (str.equals("sgroup")) {
                    String groupId = (String) CollectionsKt.getOrNull(parts, 1);
                    // A missing group id becomes empty text, so "sgroup" alone gives
                    // SettingsGroupRoute("").
                    return new SettingsGroupRoute(groupId != null ? groupId : "");
                }
                break;
            case -547571550:
                if (str.equals("providers")) {
                    return app.navigation.ProvidersRoute.INSTANCE;
                }
                break;
            case 118036:
                if (str.equals("wsp")) {
                    String path = (String) CollectionsKt.getOrNull(parts, 1);
                    // "wsp" with no argument gives WorkspacePreviewRoute("").
                    return new WorkspacePreviewRoute(path != null ? path : "");
                }
                break;
            case 3083115:
                if (str.equals("diag")) {
                    return app.navigation.DiagnosticsRoute.INSTANCE;
                }
                break;
            case 3127441:
                if (str.equals("exec")) {
                    return app.navigation.ExecRoute.INSTANCE;
                }
                break;
            case 3433178:
                if (str.equals("pair")) {
                    return app.navigation.PairRoute.INSTANCE;
                }
                break;
            case 92611469:
                if (str.equals("about")) {
                    return app.navigation.AboutRoute.INSTANCE;
                }
                break;
            case 100358090:
                if (str.equals("input")) {
                    String initial = (String) CollectionsKt.getOrNull(parts, 1);
                    // "input" and "input|" both give InputRoute("").
                    return new InputRoute(initial != null ? initial : "");
                }
                break;
            case 106542714:
                if (str.equals("pedit")) {
                    String id = (String) CollectionsKt.getOrNull(parts, 1);
                    // A missing or blank id becomes null rather than being kept.
                    return new ProviderEditRoute(id == null ? null : StringsKt.isBlank(id) ? null : id);
                }
                break;
            case 111574433:
                if (str.equals("usage")) {
                    return app.navigation.UsageRoute.INSTANCE;
                }
                break;
            case 1405079709:
                if (str.equals("sessions")) {
                    return app.navigation.SessionsRoute.INSTANCE;
                }
                break;
            case 1434631203:
                if (str.equals("settings")) {
                    return app.navigation.SettingsRoute.INSTANCE;
                }
                break;
            case 3052376:
                // The equals result here is not used and the case breaks, so "chat" yields the
                // home route like an unknown name.
                str.equals("chat");
                break;
            case 3804:
                if (str.equals("ws")) {
                    return app.navigation.WorkspaceRoute.INSTANCE;
                }
                break;
        }
        // Reached for unknown names, the empty string and "chat"; for example "foo|x" returns
        // HomeRoute.INSTANCE and drops the argument.
        return app.navigation.HomeRoute.INSTANCE;
    }
}
