/*
 * Grapheme boundary finder that asks the TextPaint for the next or previous valid cursor position.
 * It uses the whole text as context, left-to-right direction, and reads the text live rather than
 * copying it.
 */
package app.text;

import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder;

import android.graphics.Paint;
import android.text.TextPaint;

public final class PaintedTextBoundaries extends GraphemeClusterSegmentFinder {
    public final TextPaint paint;
    public final CharSequence text;

    public PaintedTextBoundaries(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public int next(int i) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, i, Paint.CURSOR_AFTER);
    }

    @Override
    public int previous(int i) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, i, Paint.CURSOR_BEFORE);
    }
}
