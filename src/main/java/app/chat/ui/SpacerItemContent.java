/*
 * Lazy-list item body with no inputs that emits a fixed-height Spacer, kept as one shared
 * INSTANCE.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SpacerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import layout.Sizes;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function3;

public final class SpacerItemContent implements Function3 {
    public static final SpacerItemContent INSTANCE;

    static {
        INSTANCE = new SpacerItemContent();
    }

    @Override  // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        // Skips only when bit 1 is clear, bit 16 is set and the composer allows skipping. The
        // spacer reads no inputs that could differ between calls.
        if((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        SpacerKt.Spacer(Sizes.height(Modifier.Companion, 6), composer, 0);
        return Unit.INSTANCE;
    }
}
