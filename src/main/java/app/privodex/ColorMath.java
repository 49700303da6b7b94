package app.privodex;

// Stands for the constants of androidx.core.content.res.CamUtils (package-private in core) that the
// CAM16 viewing conditions are built from.
public final class ColorMath {
    /** The D65 standard illuminant in XYZ. */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    /** XYZ to CAM16 RGB. */
    public static final float[][] XYZ_TO_RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private ColorMath() {
    }

    /** Y of the default background, L* 50 (CamUtils.yFromLStar(50)). */
    public static float backgroundY() {
        // L* 50 gives ((50 + 16) / 116)^3 × 100 ≈ 18.42. The math runs in double; only the result
        // is narrowed to float.
        return 100.0f * (float) Math.pow((50.0f + 16.0f) / 116.0, 3.0);
    }
}
