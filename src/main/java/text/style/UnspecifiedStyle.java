package text.style;

import androidx.compose.ui.graphics.Brush;

/**
 * Singleton for "no style set": it has no brush, the ColorOps.Unspecified color and a NaN alpha.
 */
public final class UnspecifiedStyle implements TextStyle {
    public static final UnspecifiedStyle INSTANCE = new UnspecifiedStyle();

    @Override
    public final Brush getBrush() {
        return null;
    }

    @Override
    public final long getColor() {
        return ColorOps.Unspecified;
    }

    @Override
    public final float getAlpha() {
        // NaN here means "no alpha given", not a real opacity value.
        return Float.NaN;
    }
}
