package ui.theme;

import E.B;
import E.z_2;

import graphics.I_2;

/**
 * Fixed light and dark color schemes, used when dynamic color is off or the platform is older than
 * API 31.
 */
public abstract class MaterialColors {
    public static final z_2 darkColors;
    public static final z_2 lightColors;

    static {
        // Each literal is a packed ARGB value converted into a color long; the same constants feed
        // both schemes below.
        long d = I_2.d(4283199487L);
        long d1 = I_2.d(4289774335L);
        long d2 = I_2.d(4292665855L);
        long d3 = I_2.d(4278195537L);
        long d4 = I_2.d(4282078934L);
        long d5 = I_2.d(4286436348L);
        long d6 = I_2.d(4278413729L);
        long d7 = I_2.d(4278197806L);
        long d8 = I_2.d(4278190080L);
        long d9 = I_2.d(4278914836L);
        long d10 = I_2.d(4279375905L);
        long d11 = I_2.d(4279968300L);
        long d12 = I_2.d(4280692282L);
        long d13 = I_2.d(4281482057L);
        long d14 = I_2.d(4294967295L);
        long d15 = I_2.d(4294441211L);
        long d16 = I_2.d(4293783541L);
        long d17 = I_2.d(4292928491L);
        long d18 = I_2.d(4292276479L);
        long d19 = I_2.d(4291280895L);
        long d20 = I_2.d(4280556375L);
        long d21 = I_2.d(4293060335L);
        long d22 = I_2.d(4293060335L);
        long d23 = I_2.d(4290364111L);
        long d24 = I_2.d(4285363843L);
        // Arguments are positional, so reordering them silently swaps color roles; 0L slots and
        // the trailing mask and 8 are passed through unchanged to B.a.
        darkColors = B.a(d1, d3, d4, d2, 0L, d5, d7, d6, d18, d19, d20, 0L, 0L, d8, d21, d9, d22, d11, d23, 0L, 0L, 0L, I_2.d(4294948011L), I_2.d(4285071365L), I_2.d(4287823882L), I_2.d(4294957782L), d24, d13, I_2.d(3422552064L), 0L, d10, d11, d12, d9, d8, 0L, 540547088, 8);
        long d25 = I_2.d(4294967295L);
        long d26 = I_2.d(4294967295L);
        long d27 = I_2.d(4291684607L);
        long d28 = I_2.d(4285226964L);
        long d29 = I_2.d(4294967295L);
        long d30 = I_2.d(4279375905L);
        long d31 = I_2.d(4279375905L);
        long d32 = I_2.d(4282666072L);
        long d33 = I_2.d(4292073440L);
        long d34 = I_2.d(4285889930L);
        long d35 = I_2.d(4291086804L);
        // Built with B.d rather than B.a and shares d2, d3, d6 and d7 with the dark scheme, so
        // changing one of those shared values alters both themes.
        lightColors = B.d(d, d25, d2, d3, 0L, d6, d26, d27, d7, d28, d29, 0L, 0L, d14, d30, d14, d31, d17, d32, 0L, 0L, 0L, I_2.d(4290386458L), I_2.d(4294967295L), I_2.d(4294957782L), I_2.d(4282449922L), d34, d35, I_2.d(2566914048L), 0L, d16, d17, d33, d15, d14, 0L, 540547088, 8);
    }
}
