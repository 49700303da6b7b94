package text.style;

import graphics.o_2;

/**
 * Common view of a text style: an alpha, an optional brush and a packed color.
 */
public interface TextStyle {

    float getAlpha();

    o_2 getBrush();

    long getColor();
}
