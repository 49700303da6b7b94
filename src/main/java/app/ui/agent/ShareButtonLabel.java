package app.ui.agent;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;

import app.strings.AgentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import material3.BasicText;
import material3.ThemeColors;

/**
 * Label of the share dialog's button: the title, in the primary colour when the action is
 * enabled and muted otherwise.
 */
public final class ShareButtonLabel implements Function3 {
    public final String title;
    public final boolean enabled;
    public final AgentViewModel strings;

    public ShareButtonLabel(String title, boolean enabled, AgentViewModel strings) {
        this.title = title;
        this.enabled = enabled;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            long color = this.enabled ? ThemeColors.primary(colors) : ThemeColors.onSurfaceVariant(colors);
            BasicText.text(this.title, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
