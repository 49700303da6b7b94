/*
 * Text foreground given by one packed color long. It has no brush and reads its alpha out of that
 * color through ColorOps.
 */
package text.style;

import androidx.compose.ui.graphics.Brush;

public final class ColorStyle implements TextStyle {
    public final long value;

    public ColorStyle(long j) {
        this.value = j;
        // Rejects the packed value 16, which the message treats as unspecified; that case belongs
        // to the unspecified style.
        if (j == 16L) {
            throw new IllegalArgumentException("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final Brush getBrush() {
        return null;
    }

    @Override
    public final long getColor() {
        return this.value;
    }

    @Override
    public final float getAlpha() {
        // The alpha is not stored; it is extracted from the packed value on each call.
        return ColorOps.alpha(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorStyle)) {
            return false;
        }
        // Equality goes through ColorOps.equals on the packed values, not through ==.
        return ColorOps.equals(this.value, ((ColorStyle) obj).value);
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "ColorStyle(value=" + ColorOps.toString(this.value) + ')';
    }
}
