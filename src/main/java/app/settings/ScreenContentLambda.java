/*
 * Compose content callback that redraws one screen for a fixed AppContainer and BackStack. The
 * variant fixed at construction picks which screen function runs, and each call forwards the
 * composer and the stored flags with bit 0 set.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import app.navigation.BackStack;

import app.sync.AppContainer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Composable content lambda; $variant chooses which of four screens to draw for the same container
 * and stack.
 * Variants: 0 about, 1 exec (run and build), 2 token usage, 3 workspace files.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Values other than 0, 1 and 2 all take the default branch.
     */
    public final int $variant;
    public final AppContainer $container;
    /**
     * Changed flags from the enclosing call, replayed on every invocation.
     */
    public final int $flags;
    public final BackStack $stack;

    public ScreenContentLambda(AppContainer appContainer, BackStack backStack, int flags, int variant) {
        this.$variant = variant;
        this.$container = appContainer;
        this.$stack = backStack;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The composer is the first argument; the second must be an Integer or the cast above
        // fails.
        switch (i) {
            case 0:
                // flags | 1 sets bit 0 before updateChangedFlags runs; for example, stored flags 6
                // become 7. The other branches do the same.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                O2.b_2.E(this.$container, this.$stack, composer, i2);
                return Unit.INSTANCE;
            case 1:
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                SettingsScreens.ExecScreen(this.$container, this.$stack, composer, i3);
                return Unit.INSTANCE;
            case 2:
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                SettingsScreens.UsageScreen(this.$container, this.$stack, composer, i4);
                return Unit.INSTANCE;
            default:
                int i5 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                O2.b_2.Y(this.$container, this.$stack, composer, i5);
                return Unit.INSTANCE;
        }
    }
}
