package spans;

import graphics.DefaultColor;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import c0.DrawStyle;
import c0.Fill;
import c0.Stroke;

import w2.Intrinsics;

/**
 * Applies a DrawStyle to text: Fill sets the fill style, Stroke copies width, miter, join and cap;
 * any other style leaves the paint unchanged.
 */
public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle style;

    public PaintStyleSpan(DrawStyle style) {
        this.style = style;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored rather than failing.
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
            textPaint.setStrokeWidth(stroke.width);
            textPaint.setStrokeMiter(stroke.miter);
            int i = stroke.join;
            // Unknown join codes fall back to MITER, the same as code 0.
            textPaint.setStrokeJoin(DefaultColor.strokeJoinEquals(i, 0) ? Paint.Join.MITER : DefaultColor.strokeJoinEquals(i, 1) ? Paint.Join.ROUND : DefaultColor.strokeJoinEquals(i, 2) ? Paint.Join.BEVEL : Paint.Join.MITER);
            int i2 = stroke.cap;
            // Unknown cap codes fall back to BUTT, the same as code 0.
            textPaint.setStrokeCap(DefaultColor.strokeCapEquals(i2, 0) ? Paint.Cap.BUTT : DefaultColor.strokeCapEquals(i2, 1) ? Paint.Cap.ROUND : DefaultColor.strokeCapEquals(i2, 2) ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            stroke.getClass();
            // Any earlier path effect is cleared, so strokes are always drawn solid.
            textPaint.setPathEffect(null);
        }
    }
}
