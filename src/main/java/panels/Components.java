package panels;

import androidx.compose.runtime.Composer;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function0;

/**
 * Only app/ui/agent/ChatPanelContent names this type (its id 1, which nothing constructs). What the
 * settings panel drew is in no file, so it draws nothing.
 */
public final class Components {
    /**
     * The body is empty, so no callback ever runs and composer and changed go unused.
     */
    public static void SettingsPanel(AppSettings settings, boolean expanded, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onDismiss, Composer composer, int changed) {
    }
}
