/*
 * Replacement span that reserves space without drawing anything. getSize copies the paint's font
 * metrics into the line metrics and records that layout happened, and getHeight and getFontMetrics
 * refuse to answer before that.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSpan extends ReplacementSpan {
    /**
     * Set by getSize; getHeight throws IllegalStateException while it is false.
     */
    public boolean laidOut;
    public int height;
    public int ascent;
    public Paint.FontMetricsInt fontMetrics;

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        laidOut = true;
        paint.getTextSize();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        fontMetrics = fontMetricsInt;
        // Ascent is normally negative and descent positive, so a descent not above the ascent
        // means a line of zero or negative height.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            throw new IllegalArgumentException("Invalid fontMetrics: line height can not be negative.");
        }
        ascent = (int) ((float) Math.ceil(0.0f));
        height = (int) ((float) Math.ceil(0.0f));
        if (fm != null) {
            fm.ascent = getFontMetrics().ascent;
            fm.descent = getFontMetrics().descent;
            fm.leading = getFontMetrics().leading;
            int currentAscent = fm.ascent;
            int height = getHeight();
            // Pulls the ascent up so the line is at least height tall; for example, an ascent of
            // -10 with height 20 becomes -20.
            if (currentAscent > -height) {
                fm.ascent = -getHeight();
            }
            // Top and bottom are widened to cover the adjusted ascent and descent.
            fm.top = Math.min(getFontMetrics().top, fm.ascent);
            fm.bottom = Math.max(getFontMetrics().bottom, fm.descent);
        }
        if (laidOut) {
            return ascent;
        }
        throw new IllegalStateException("PlaceholderSpan is not laid out yet.");
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
        throw null;
    }

    public final int getHeight() {
        if (!laidOut) {
            throw new IllegalStateException("PlaceholderSpan is not laid out yet.");
        }
        return height;
    }
}
