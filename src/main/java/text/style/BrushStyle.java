/*
 * Text foreground painted with a shader brush plus a stored alpha. Equality, hashing and the
 * string form all cover both fields.
 */
package text.style;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;

import kotlin.jvm.internal.Intrinsics;

public final class BrushStyle implements TextStyle {
    public final float alpha;
    public final ShaderBrush brush;

    public BrushStyle(ShaderBrush brush, float f) {
        this.brush = brush;
        this.alpha = f;
    }

    @Override
    public final Brush getBrush() {
        return this.brush;
    }

    /**
     * A brush style has no single color, so it always reports the shared constant ColorOps.Unspecified.
     */
    @Override
    public final long getColor() {
        return ColorOps.Unspecified;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) obj;
        if (!Intrinsics.areEqual(this.brush, brushStyle.brush)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the
        // primitive == in TextGeometricTransform.
        return Float.compare(this.alpha, brushStyle.alpha) == 0;
    }

    public final int hashCode() {
        // Computed as 31 times the brush hash plus the alpha hash, over the two fields equals
        // checks.
        return Float.hashCode(this.alpha) + (this.brush.hashCode() * 31);
    }

    public final String toString() {
        return new StringBuilder("BrushStyle(value=").append(this.brush).append(", alpha=").append(this.alpha).append(')').toString();
    }
}
