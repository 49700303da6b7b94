package ui.theme;

import B0.K_2;

import E.N0_2;

import G0.k_2;
import G0.m_2;
import G0.q_2;

/**
 * App type scale: weight drops from title to label to body styles, and line height always exceeds
 * font size by 2 to 5 units.
 */
public abstract class TypographyDefaults {
    public static final N0_2 typography;
    public static final K_2 defaultTextStyle;

    static {
        m_2 fontFamily = q_2.b;
        k_2 titleWeight = k_2.h;
        K_2 style1 = new K_2(0L, C2.q_2.D(20), titleWeight, fontFamily, 0L, 0, C2.q_2.D(24), 16646105);
        K_2 style2 = new K_2(0L, C2.q_2.D(17), titleWeight, fontFamily, 0L, 0, C2.q_2.D(21), 16646105);
        K_2 style3 = new K_2(0L, C2.q_2.D(15), titleWeight, fontFamily, 0L, 0, C2.q_2.D(19), 16646105);
        k_2 labelWeight = k_2.g;
        K_2 style4 = new K_2(0L, C2.q_2.D(13), labelWeight, fontFamily, 0L, 0, C2.q_2.D(17), 16646105);
        K_2 style5 = new K_2(0L, C2.q_2.D(12), labelWeight, fontFamily, 0L, 0, C2.q_2.D(15), 16646105);
        k_2 bodyWeight = k_2.f;
        K_2 style6 = new K_2(0L, C2.q_2.D(13), bodyWeight, fontFamily, 0L, 0, C2.q_2.D(18), 16646105);
        K_2 style7 = new K_2(0L, C2.q_2.D(12), bodyWeight, fontFamily, 0L, 0, C2.q_2.D(17), 16646105);
        K_2 style8 = new K_2(0L, C2.q_2.D(11), bodyWeight, fontFamily, 0L, 0, C2.q_2.D(15), 16646105);
        // Positional style slots: the first eight styles, then three label styles from 12 down to
        // 9; the trailing 27 is passed as given to N0_2.
        typography = new N0_2(style1, style2, style3, style4, style5, style6, style7, style8, new K_2(0L, C2.q_2.D(12), labelWeight, fontFamily, 0L, 0, C2.q_2.D(15), 16646105), new K_2(0L, C2.q_2.D(10), labelWeight, fontFamily, 0L, 0, C2.q_2.D(13), 16646105), new K_2(0L, C2.q_2.D(9), labelWeight, fontFamily, 0L, 0, C2.q_2.D(12), 16646105), 27);
        m_2 otherFontFamily = q_2.c;
        // Uses the second font family with no weight argument and mask 16646109 rather than
        // 16646105.
        defaultTextStyle = new K_2(0L, C2.q_2.D(11), null, otherFontFamily, 0L, 0, C2.q_2.D(15), 16646109);
        // Constructed but not kept; only the constructor runs.
        new K_2(0L, C2.q_2.D(12), null, otherFontFamily, 0L, 0, C2.q_2.D(16), 16646109);
    }
}
