/*
 * Holds ten numbers derived from the viewing environment and builds one shared DEFAULT instance in
 * a static block. The block turns ColorMath's white point into three channel responses through
 * XYZ_TO_RGB. From these and ColorMath.backgroundY() it derives a luminance factor fl, per-channel
 * adaptation scales, induction factors and a compressed achromatic response. The constructor only
 * stores its arguments.
 */
package app.privodex;

/**
 * CAM16 颜色外观模型的预计算参数。
 * <p>
 * CAM16 通过把颜色适应到查看环境（观察照度、环境亮度、背景色）再映射到
 * J/C/h 视觉参数。这些参数只与环境有关、与颜色无关，可复用。
 */
public final class PrivoDexParams {

    /** 背景亮度与白点亮度之比。 */
    public final float adaptingLuminance;

    /** achromatic response of the white point. */
    public final float achromaticResponse;

    /** background induction factor. */
    public final float nbb;

    /** chromatic induction factor (same value as {@link #nbb}). */
    public final float nc;

    /** surround impact factor. */
    public final float surroundImpact;

    /** surround chromatic induction factor. */
    public final float chromaScale;

    /** per-channel chromatic-adaptation factors. */
    public final float[] whitePointScale;

    /** luminance-level adaptation factor. */
    public final float fl;

    /** {@code fl^0.25}. */
    public final float flRoot;

    /** base exponential non-linearity. */
    public final float z;

    /** 默认观察环境下的参数。 */
    public static final PrivoDexParams DEFAULT;

    static {
        float[] xyzWhitePoint = ColorMath.WHITE_POINT;
        // This local is used only inside the block; the constructor's adaptingLuminance argument
        // receives ratio instead.
        float adaptingLuminance =
                (float)(ColorMath.backgroundY()
                        * 63.66197723675813
                        / 100.0);
        // Each channel is one row of XYZ_TO_RGB dotted with the white point, so r0, r1 and r2 must
        // be non-zero for the divisions below.
        float r0 =
                xyzWhitePoint[0]
                        * ColorMath.XYZ_TO_RGB[0][0]
                        + xyzWhitePoint[1]
                        * ColorMath.XYZ_TO_RGB[0][1]
                        + xyzWhitePoint[2]
                        * ColorMath.XYZ_TO_RGB[0][2];
        float r1 =
                xyzWhitePoint[0]
                        * ColorMath.XYZ_TO_RGB[1][0]
                        + xyzWhitePoint[1]
                        * ColorMath.XYZ_TO_RGB[1][1]
                        + xyzWhitePoint[2]
                        * ColorMath.XYZ_TO_RGB[1][2];
        float r2 =
                xyzWhitePoint[0]
                        * ColorMath.XYZ_TO_RGB[2][0]
                        + xyzWhitePoint[1]
                        * ColorMath.XYZ_TO_RGB[2][1]
                        + xyzWhitePoint[2]
                        * ColorMath.XYZ_TO_RGB[2][2];
        // Both sides of the test are constants and 1.0 is at least 0.9, so surround is always
        // 0.69.
        float surround = (1.0f >= 0.9) ? 0.69f : 0.655f;
        float k =
                1.0f / (5.0f * adaptingLuminance + 1.0f);
        // Example: an adaptingLuminance of 10 gives k = 1/51 and k4 near 1.5e-7, so fl is about
        // 0.1 * cbrt(50), roughly 0.37.
        float k4 = k * k * k * k;
        float fl =
                k4
                        * adaptingLuminance
                        + 0.1f
                        * (1.0f - k4)
                        * (1.0f - k4)
                        * (float)
                        Math.cbrt(5.0 * adaptingLuminance);
        float impactExp =
                (float)
                        Math.exp(
                                (-adaptingLuminance - 42.0f)
                                        / 92.0f);
        // With an adaptingLuminance of 10, impactExp is exp(-52/92), about 0.57, so impact is
        // about 0.84; since the exponential is positive, impact stays below 1.
        float impact =
                (1.0f
                        - 0.2777778f
                        * impactExp);
        float whitePointScale0 =
                1.0f
                        * impact;
        // Clamps to the range 0 to 1, so each channel blend below stays between 100 / r and 1.
        float decay =
                (whitePointScale0 > 1.0)
                        ? 1.0f
                        : (whitePointScale0 < 0.0)
                        ? 0
                        : whitePointScale0;
        // Blends 100 / r0 with 1 by decay: with r0 = 95 and decay 0.9, r0New is about 0.947 + 0.1
        // = 1.047.
        float r0New =
                100.0f
                        / r0
                        * decay
                        + 1.0f
                        - decay;
        float r1New =
                100.0f
                        / r1
                        * decay
                        + 1.0f
                        - decay;
        float r2New =
                100.0f
                        / r2
                        * decay
                        + 1.0f
                        - decay;
        float[] whitePointScale = {r0New, r1New, r2New};
        // ratio is background Y over white-point Y; a ratio of 0.2 gives z of about 1.93 and nbb
        // of about 1.0, because 0.2^0.2 is about 0.725.
        float ratio =
                ColorMath.backgroundY() / xyzWhitePoint[1];
        float z =
                (float)
                        Math.sqrt(ratio) + 1.48f;
        float nbb = 0.725f / (float)Math.pow(ratio, 0.2);
        // Raises each adapted channel response to 0.42; a negative product would make Math.pow
        // return NaN.
        float r0Scaled =
                (float)
                        Math.pow(
                                fl * whitePointScale[0] * r0 / 100.0,
                                0.42);
        float r1Scaled =
                (float)
                        Math.pow(
                                fl * whitePointScale[1] * r1 / 100.0,
                                0.42);
        float r2Scaled =
                (float)
                        Math.pow(
                                fl * whitePointScale[2] * r2 / 100.0,
                                0.42);
        float[] scaled = {r0Scaled, r1Scaled, r2Scaled};
        // Compresses each response as 400x / (x + 27.13); for example, 1 becomes about 14.2, and
        // positive inputs stay below 400.
        float scaled0 =
                scaled[0]
                        * 400.0f
                        / (scaled[0] + 27.13f);
        float scaled1 =
                scaled[1]
                        * 400.0f
                        / (scaled[1] + 27.13f);
        float scaled2 =
                scaled[2]
                        * 400.0f
                        / (scaled[2] + 27.13f);
        float[] compressed = {scaled0, scaled1, scaled2};
        float achromaticResponse =
                (compressed[0] * 2.0f
                        + compressed[1]
                        + compressed[2]
                        * 0.05f)
                        * nbb;
        // Arguments follow the constructor order: ratio fills adaptingLuminance, nbb fills both
        // nbb and nc, surround fills surroundImpact, and chromaScale is fixed at 1.
        DEFAULT =
                new PrivoDexParams(
                        ratio,
                        achromaticResponse,
                        nbb,
                        nbb,
                        surround,
                        1.0f,
                        whitePointScale,
                        fl,
                        (float)Math.pow(fl, 0.25),
                        z);
    }

    /**
     * Stores each argument as given; whitePointScale keeps the caller's array itself, so later
     * writes to that array show through.
     */
    public PrivoDexParams(
            float adaptingLuminance,
            float achromaticResponse,
            float nbb,
            float nc,
            float surroundImpact,
            float chromaScale,
            float[] whitePointScale,
            float fl,
            float flRoot,
            float z) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.nc = nc;
        this.surroundImpact = surroundImpact;
        this.chromaScale = chromaScale;
        this.whitePointScale = whitePointScale;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
