package app.text;

import C0.i_2;

import android.text.TextPaint;

/**
 * Boundaries computed by the text paint over the whole text; each query passes the full length as
 * the end of the range.
 */
public final class PaintedTextBoundaries extends k0.c_2 {
    public final TextPaint paint;
    public final CharSequence text;

    public PaintedTextBoundaries(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public int K(int i) {
        return i_2.k(this.paint, this.text, this.text.length(), i);
    }

    @Override
    public int N(int i) {
        return i_2.a(this.paint, this.text, this.text.length(), i);
    }
}
