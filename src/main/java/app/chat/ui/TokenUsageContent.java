/*
 * Re-invokes TokenUsageRow with the usage, duration and expanded flag captured at creation. The
 * stored change flags are passed with the lowest bit set, so the row is forced to run.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.jalraren.domain.model.TokenUsage;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function2;

public final class TokenUsageContent implements Function2 {
    public final TokenUsage $usage;
    public final long $durationMs;
    public final boolean $expanded;
    public final int $$changed;

    public TokenUsageContent(
        TokenUsage usage, 
        long durationMs, 
        boolean expanded, 
        int changed
    ) {
        this.$usage = usage;
        this.$durationMs = durationMs;
        this.$expanded = expanded;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The composer's own int argument is ignored, and the flags captured at creation are
        // reused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ChatComposables.TokenUsageRow(this.$usage, this.$durationMs, this.$expanded, composer, changed);
        return Unit.INSTANCE;
    }
}
