/*
 * Holds a horizontal scale and skew pair with field-wise equality. Default is scale 1 and skew 0.
 */
package text.style;

public final class TextGeometricTransform {
    public static final TextGeometricTransform Default = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float f, float f2) {
        this.scaleX = f;
        this.skewX = f2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TextGeometricTransform)) {
                return false;
            }
            TextGeometricTransform textGeometricTransform = (TextGeometricTransform) obj;
            // Uses primitive float comparison, so an instance with a NaN field equals only itself.
            if (this.scaleX != textGeometricTransform.scaleX || this.skewX != textGeometricTransform.skewX) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Computed as 31 times the scaleX hash plus the skewX hash.
        return Float.hashCode(this.skewX) + (Float.hashCode(this.scaleX) * 31);
    }

    public final String toString() {
        return new StringBuilder("TextGeometricTransform(scaleX=").append(this.scaleX).append(", skewX=").append(this.skewX).append(')').toString();
    }
}
