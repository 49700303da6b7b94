/*
 * Holds the navigation stack of Route values in a SnapshotStateList, so Compose readers recompose
 * when it changes. A static Saver built from RouteSaver and HeaderMapper saves and restores stack
 * state, and pop removes the top route while keeping the bottom one.
 */
package app.navigation;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.web.HeaderMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackStack {

    /**
     * Shared RouteParser instance exposed under the name Companion.
     */
    public static final RouteParser Companion = new RouteParser();

    public static final Saver defaultStackConfig;

    public final SnapshotStateList<Route> stack;

    static {
        RouteSaver saveHandler = new RouteSaver();
        HeaderMapper restoreHandler = new HeaderMapper(4);
        defaultStackConfig = SaverKt.Saver(saveHandler, restoreHandler);
    }

    public BackStack(SnapshotStateList<Route> stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.stack = stack;
    }

    public final void pop() {
        SnapshotStateList<Route> stack = this.stack;
        // The bottom route is never popped: at size 1 or 0 nothing happens; with 3 entries index 2
        // is removed, leaving 2.
        if (stack.size() <= 1) {
            return;
        }
        stack.remove(CollectionsKt.getLastIndex(stack));
    }
}
