package text.style;

import graphics.o_2;
import graphics.t_2;

/**
 * Singleton for "no style set": it has no brush, the t_2.g color and a NaN alpha.
 */
public final class UnspecifiedStyle implements TextStyle {
    public static final UnspecifiedStyle INSTANCE = new UnspecifiedStyle();

    @Override
    public final o_2 getBrush() {
        return null;
    }

    @Override
    public final long getColor() {
        int companion = t_2.h;
        return t_2.g;
    }

    @Override
    public final float getAlpha() {
        // NaN here means "no alpha given", not a real opacity value.
        return Float.NaN;
    }
}
