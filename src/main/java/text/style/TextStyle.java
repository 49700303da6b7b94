/*
 * Read view of a text foreground: an optional brush, a packed color and an alpha.
 */
package text.style;

import androidx.compose.ui.graphics.Brush;

public interface TextStyle {

    float getAlpha();

    Brush getBrush();

    long getColor();
}
