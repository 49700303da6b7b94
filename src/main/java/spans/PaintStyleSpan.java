/*
 * Span that copies a Compose DrawStyle onto the Android TextPaint that draws its characters. Fill
 * sets the fill style. A Stroke sets the stroke style with its width, miter, join and cap, and
 * clears any path effect. Any other DrawStyle leaves the paint unchanged.
 */
package spans;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.jvm.internal.Intrinsics;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle style;

    public PaintStyleSpan(DrawStyle style) {
        this.style = style;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is left alone and the method returns with no effect.
        if (textPaint == null) {
            return;
        }
        DrawStyle drawStyle = this.style;
        if (Intrinsics.areEqual(drawStyle, Fill.INSTANCE)) {
            textPaint.setStyle(Paint.Style.FILL);
            return;
        }
        if (drawStyle instanceof Stroke) {
            textPaint.setStyle(Paint.Style.STROKE);
            Stroke stroke = (Stroke) drawStyle;
            textPaint.setStrokeWidth(stroke.getWidth());
            textPaint.setStrokeMiter(stroke.getMiter());
            int i = StrokeOps.join(stroke);
            // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other value falls back to
            // MITER.
            textPaint.setStrokeJoin(i == 0 ? Paint.Join.MITER : i == 1 ? Paint.Join.ROUND : i == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
            int i2 = StrokeOps.cap(stroke);
            // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE; any other value falls back to
            // BUTT.
            textPaint.setStrokeCap(i2 == 0 ? Paint.Cap.BUTT : i2 == 1 ? Paint.Cap.ROUND : i2 == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            stroke.getClass();
            // Clears any path effect already on the paint, so the stroke is drawn without one.
            textPaint.setPathEffect(null);
        }
    }
}
