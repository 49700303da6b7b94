/*
 * Defines fixed text styles at class load. It builds a Material 3 Typography whose title, body and
 * label slots use the default font family at compact sizes, plus two monospace styles exposed as
 * separate fields. Every style goes through TextStyles.create, varying only size, weight, family,
 * line height and the trailing argument.
 */
package ui.theme;

import androidx.compose.material3.Typography;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import text.TextStyles;

public abstract class TypographyDefaults {
    public static final Typography typography;
    public static final TextStyle defaultTextStyle;
    public static final TextStyle mono;

    static {
        FontFamily fontFamily = FontFamily.Companion.getDefault();
        FontWeight titleWeight = FontWeight.Companion.getSemiBold();
        // Each style pairs a size with a slightly larger line height. The semibold styles run 20
        // on 24, 17 on 21 and 15 on 19.
        TextStyle style1 = TextStyles.create(0L, TextUnitKt.getSp(20), titleWeight, fontFamily, 0L, 0, TextUnitKt.getSp(24), 16646105);
        TextStyle style2 = TextStyles.create(0L, TextUnitKt.getSp(17), titleWeight, fontFamily, 0L, 0, TextUnitKt.getSp(21), 16646105);
        TextStyle style3 = TextStyles.create(0L, TextUnitKt.getSp(15), titleWeight, fontFamily, 0L, 0, TextUnitKt.getSp(19), 16646105);
        // The medium-weight styles are 13 on 17 and 12 on 15. The same weight is reused for the
        // three extra label styles built inline below.
        FontWeight labelWeight = FontWeight.Companion.getMedium();
        TextStyle style4 = TextStyles.create(0L, TextUnitKt.getSp(13), labelWeight, fontFamily, 0L, 0, TextUnitKt.getSp(17), 16646105);
        TextStyle style5 = TextStyles.create(0L, TextUnitKt.getSp(12), labelWeight, fontFamily, 0L, 0, TextUnitKt.getSp(15), 16646105);
        // The normal-weight styles are 13 on 18, 12 on 17 and 11 on 15.
        FontWeight bodyWeight = FontWeight.Companion.getNormal();
        TextStyle style6 = TextStyles.create(0L, TextUnitKt.getSp(13), bodyWeight, fontFamily, 0L, 0, TextUnitKt.getSp(18), 16646105);
        TextStyle style7 = TextStyles.create(0L, TextUnitKt.getSp(12), bodyWeight, fontFamily, 0L, 0, TextUnitKt.getSp(17), 16646105);
        TextStyle style8 = TextStyles.create(0L, TextUnitKt.getSp(11), bodyWeight, fontFamily, 0L, 0, TextUnitKt.getSp(15), 16646105);
        // Positional style slots: the first eight styles, then three label styles from 12 down to
        // 9; display and headline large/medium keep the library defaults.
        Typography defaults = new Typography();
        // Following Material 3's constructor order, style1 fills displaySmall and style2
        // headlineSmall. style3 to style5 fill titleLarge, titleMedium and titleSmall; style6 to
        // style8 fill the three body slots; and the inline styles fill labelLarge, labelMedium and
        // labelSmall.
        typography = new Typography(defaults.getDisplayLarge(), defaults.getDisplayMedium(), style1, defaults.getHeadlineLarge(), defaults.getHeadlineMedium(), style2, style3, style4, style5, style6, style7, style8, TextStyles.create(0L, TextUnitKt.getSp(12), labelWeight, fontFamily, 0L, 0, TextUnitKt.getSp(15), 16646105), TextStyles.create(0L, TextUnitKt.getSp(10), labelWeight, fontFamily, 0L, 0, TextUnitKt.getSp(13), 16646105), TextStyles.create(0L, TextUnitKt.getSp(9), labelWeight, fontFamily, 0L, 0, TextUnitKt.getSp(12), 16646105));
        FontFamily otherFontFamily = FontFamily.Companion.getMonospace();
        // Monospace at 11 on 15. It passes no weight and a different trailing argument from the
        // proportional styles.
        defaultTextStyle = TextStyles.create(0L, TextUnitKt.getSp(11), null, otherFontFamily, 0L, 0, TextUnitKt.getSp(15), 16646109);
        // The monospace style for code, 12 on 16.
        mono = TextStyles.create(0L, TextUnitKt.getSp(12), null, otherFontFamily, 0L, 0, TextUnitKt.getSp(16), 16646109);
    }
}
