/*
 * Row-scoped composable slot contents that draw nothing. The two shared instances differ only in
 * kind, and both branches do the same work. Each checks that the receiver scope is non-null and,
 * when the changed mask allows, tells the composer to skip the group. ShareComposables wraps these
 * instances in composable lambdas.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

public final class EmptySlotContent implements Function3 {

    /**
     * Kind 0 instance, which ShareComposables wraps as shareButtonContent.
     */
    public static final EmptySlotContent first = new EmptySlotContent(0);

    public static final EmptySlotContent second = new EmptySlotContent(1);

    public final int kind;

    public EmptySlotContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) scopeArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The RowScope receiver must be non-null; a null one throws before the composer is
                // touched.
                Intrinsics.checkNotNullParameter(scope, "<this>");
                // If the changed mask masked with 17 equals 16 and the composer is skipping, the
                // empty group is skipped. In every other case the method returns without emitting
                // anything.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) scopeArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "<this>");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
