/*
 * Route for one settings group, identified by groupId; equality, hashing and toString go by that
 * id alone.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsGroupRoute implements Route {

    public final String groupId;

    public SettingsGroupRoute(String groupId) {
        // Nothing checks for null here, but hashCode dereferences groupId, so it must be non-null;
        // RouteParser supplies an empty string when the id is missing.
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsGroupRoute)) {
            return false;
        }
        SettingsGroupRoute other2 = (SettingsGroupRoute) other;
        if (!Intrinsics.areEqual(this.groupId, other2.groupId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.groupId.hashCode();
    }

    @Override
    public final String toString() {
        return "SettingsGroup(id=" + this.groupId + ")";
    }
}
