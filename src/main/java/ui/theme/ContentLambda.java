package ui.theme;

import P.p_2;

import config.DeviceProfile;
import app.changelog.PerfProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import settings.ThemeMode;

/**
 * Restart lambda that re-runs ApplyTheme with the arguments it captured when composition needs to
 * redo this scope.
 */
public final class ContentLambda implements Function2 {
    public final ThemeMode themeMode;
    public final boolean dynamicColor;
    public final float fontScale;
    public final PerfProfile typography;
    public final DeviceProfile shapes;
    public final p_2 content;
    public final int changedBits;

    public ContentLambda(ThemeMode themeMode, boolean dynamicColor, float fontScale, PerfProfile perfProfile, DeviceProfile deviceProfile, p_2 content, int changedBits) {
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
        H.p_2 composer = (H.p_2) obj;
        // Bit 1 is forced on before the change flags are normalized for the re-invocation,
        // matching what ApplyTheme tests with (changed & 1).
        int updatedChanged = H.d_2.S(this.changedBits | 1);
        ThemeKt.ApplyTheme(this.themeMode, this.dynamicColor, this.fontScale, this.typography, this.shapes, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
