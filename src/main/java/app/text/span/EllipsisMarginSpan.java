/*
 * Leading-margin span that shifts the canvas for an ellipsized last line by the sum of the left
 * and right ellipsis padding from Compose's helpers. It reserves no margin width of its own.
 */
package app.text.span;

import androidx.compose.ui.text.android.style.IndentationFixSpan_androidKt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shifts the last, ellipsized line of a layout by its start and end padding.
 */
public final class EllipsisMarginSpan implements LeadingMarginSpan {
    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Without a layout or paint nothing can be measured, so it draws nothing.
        if (layout == null || paint == null) {
            return;
        }
        int lineIndex = layout.getLineForOffset(start);
        // Only the layout's last line is shifted.
        if (lineIndex != layout.getLineCount() - 1) {
            return;
        }
        if (layout.getEllipsisCount(lineIndex) > 0) {
            float startPad = IndentationFixSpan_androidKt.getEllipsizedLeftPadding(layout, lineIndex, paint);
            float padding = IndentationFixSpan_androidKt.getEllipsizedRightPadding(layout, lineIndex, paint) + startPad;
            // The translation is skipped when the summed padding is zero.
            if (padding != 0.0f) {
                Intrinsics.checkNotNull(canvas);
                canvas.translate(padding, 0.0f);
            }
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean z) {
        return 0;
    }
}
