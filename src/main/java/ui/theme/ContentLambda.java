/*
 * Restart callback for ThemeKt.ApplyTheme. It captures every argument of one ApplyTheme call
 * together with the caller's change flags. When Compose invokes it with a Composer, it replays
 * that same call, so the theme scope can recompose on its own. ApplyTheme creates one at the end
 * of each call and hands it to the restart scope.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.changelog.DeviceProfile;
import app.changelog.ModeConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.jalraren.domain.model.ThemeMode;

public final class ContentLambda implements Function2 {
    public final ThemeMode themeMode;
    public final boolean dynamicColor;
    public final float fontScale;
    /**
     * Holds the perfProfile argument and passes it back in the fourth position. The shapes field
     * likewise holds deviceProfile.
     */
    public final ModeConfig typography;
    public final DeviceProfile shapes;
    public final ComposableLambda content;
    /**
     * Stores the caller's original flags, not the composer-computed ones, so each replay
     * recomputes parameter changes itself.
     */
    public final int changedBits;

    public ContentLambda(ThemeMode themeMode, boolean dynamicColor, float fontScale, ModeConfig perfProfile, DeviceProfile deviceProfile, ComposableLambda content, int changedBits) {
        this.themeMode = themeMode;
        this.dynamicColor = dynamicColor;
        this.fontScale = fontScale;
        this.typography = perfProfile;
        this.shapes = deviceProfile;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing in bit 0 marks the replay as forced. ApplyTheme's skip test requires bit 0 to be
        // clear, so a replayed call runs its body rather than skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ThemeKt.ApplyTheme(this.themeMode, this.dynamicColor, this.fontScale, this.typography, this.shapes, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
