/*
 * Route for previewing one workspace path. Two routes with the same path are equal and hash alike,
 * and toString shows the path.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class WorkspacePreviewRoute implements Route {

    public final String path;

    public WorkspacePreviewRoute(String path) {
        // Rejects null so hashCode can call path.hashCode(); RouteParser turns a missing path into
        // an empty string.
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkspacePreviewRoute)) {
            return false;
        }
        WorkspacePreviewRoute other2 = (WorkspacePreviewRoute) other;
        if (!Intrinsics.areEqual(this.path, other2.path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return "WorkspacePreview(path=" + this.path + ")";
    }
}
