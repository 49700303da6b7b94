/*
 * Builds the two fixed Material 3 color schemes that ApplyTheme uses when dynamic color is off or
 * the device is below API 31. The static initializer turns ARGB literals into packed color longs
 * with ColorKt.Color and passes them positionally to ColorSchemes.dark and ColorSchemes.light.
 * Both schemes are created once at class load, and every caller shares the same two instances.
 */
package ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.ColorKt;

import material3.ColorSchemes;

public abstract class MaterialColors {
    public static final ColorScheme darkColors;
    public static final ColorScheme lightColors;

    static {
        long d = ColorKt.Color(4283199487L);
        long d1 = ColorKt.Color(4289774335L);
        long d2 = ColorKt.Color(4292665855L);
        long d3 = ColorKt.Color(4278195537L);
        long d4 = ColorKt.Color(4282078934L);
        long d5 = ColorKt.Color(4286436348L);
        long d6 = ColorKt.Color(4278413729L);
        long d7 = ColorKt.Color(4278197806L);
        // Several locals fill more than one slot. In the dark scheme, d8, d9 and d11 each appear
        // twice; in the light scheme, d14 appears three times and d17 twice. Editing one of them
        // changes every slot it fills.
        long d8 = ColorKt.Color(4278190080L);
        long d9 = ColorKt.Color(4278914836L);
        long d10 = ColorKt.Color(4279375905L);
        long d11 = ColorKt.Color(4279968300L);
        long d12 = ColorKt.Color(4280692282L);
        long d13 = ColorKt.Color(4281482057L);
        long d14 = ColorKt.Color(4294967295L);
        long d15 = ColorKt.Color(4294441211L);
        long d16 = ColorKt.Color(4293783541L);
        long d17 = ColorKt.Color(4292928491L);
        long d18 = ColorKt.Color(4292276479L);
        long d19 = ColorKt.Color(4291280895L);
        long d20 = ColorKt.Color(4280556375L);
        long d21 = ColorKt.Color(4293060335L);
        // d21 and d22 come from the same literal but are separate locals, so either slot can be
        // retuned without affecting the other.
        long d22 = ColorKt.Color(4293060335L);
        long d23 = ColorKt.Color(4290364111L);
        long d24 = ColorKt.Color(4285363843L);
        // Arguments are positional, so reordering them silently swaps color roles; 0L slots and
        // the trailing mask and 8 are passed through unchanged to ColorSchemes.dark.
        darkColors = ColorSchemes.dark(d1, d3, d4, d2, 0L, d5, d7, d6, d18, d19, d20, 0L, 0L, d8, d21, d9, d22, d11, d23, 0L, 0L, 0L, ColorKt.Color(4294948011L), ColorKt.Color(4285071365L), ColorKt.Color(4287823882L), ColorKt.Color(4294957782L), d24, d13, ColorKt.Color(3422552064L), 0L, d10, d11, d12, d9, d8, 0L, 540547088, 8);
        // d25, d26 and d29 share a literal with d14, and d30 with d31, yet each is its own local,
        // so any one slot can change independently of the rest.
        long d25 = ColorKt.Color(4294967295L);
        long d26 = ColorKt.Color(4294967295L);
        long d27 = ColorKt.Color(4291684607L);
        long d28 = ColorKt.Color(4285226964L);
        long d29 = ColorKt.Color(4294967295L);
        long d30 = ColorKt.Color(4279375905L);
        long d31 = ColorKt.Color(4279375905L);
        long d32 = ColorKt.Color(4282666072L);
        long d33 = ColorKt.Color(4292073440L);
        long d34 = ColorKt.Color(4285889930L);
        long d35 = ColorKt.Color(4291086804L);
        // Built with ColorSchemes.light rather than ColorSchemes.dark and shares d2, d3, d6 and d7 with the dark scheme, so
        // changing one of those shared values alters both themes.
        lightColors = ColorSchemes.light(d, d25, d2, d3, 0L, d6, d26, d27, d7, d28, d29, 0L, 0L, d14, d30, d14, d31, d17, d32, 0L, 0L, 0L, ColorKt.Color(4290386458L), ColorKt.Color(4294967295L), ColorKt.Color(4294957782L), ColorKt.Color(4282449922L), d34, d35, ColorKt.Color(2566914048L), 0L, d16, d17, d33, d15, d14, 0L, 540547088, 8);
    }
}
