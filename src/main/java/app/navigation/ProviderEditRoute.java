/*
 * Route for editing one provider, identified by providerId, which may be null; RouteParser passes
 * null for a missing or blank id. Equality and hashing go by providerId alone.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderEditRoute implements Route {

    public final String providerId;

    public ProviderEditRoute(String providerId) {
        // null is accepted and stored as is.
        this.providerId = providerId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProviderEditRoute)) {
            return false;
        }
        ProviderEditRoute other2 = (ProviderEditRoute) other;
        if (!Intrinsics.areEqual(this.providerId, other2.providerId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.providerId;
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return "ProviderEdit(providerId=" + this.providerId + ")";
    }
}
