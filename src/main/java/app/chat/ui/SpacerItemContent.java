package app.chat.ui;

import runtime.Composer;

import lazy.LazyItemScope;

import spacing.SpacerComposables;

import ui.ModifierCompanion;

import androidx.compose.foundation.layout.SizeKt;

import jvm.Intrinsics;

import core.Unit;

import kotlin.jvm.functions.Function3;

/**
 * Stateless list-item content that adds a fixed 6-unit vertical spacer.
 */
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
        // Skips when the update bit is clear and the composer allows skipping.
        if((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        SpacerComposables.Spacer(composer, SizeKt.height(ModifierCompanion.INSTANCE, 6));
        return Unit.INSTANCE;
    }
}
