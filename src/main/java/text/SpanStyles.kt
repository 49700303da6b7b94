/*
 * Builds a Compose SpanStyle for Java callers from packed colour and text-unit longs plus the
 * remaining slots, and exposes FontStyle.Italic boxed as Any. Each slot takes its argument unless
 * its bit in mask is set, in which case it falls back to Color.Unspecified, TextUnit.Unspecified
 * or null. Font sizes and letter spacing are rebuilt by unpack from this package. fontStyle,
 * fontSynthesis and baselineShift arrive as Any and are cast back to their value classes.
 */
@file:JvmName("SpanStyles")

package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * Facade for Java callers of the SpanStyle constructor that takes colours and text units (a
 * synthetic constructor). A set bit in mask keeps the default of that slot, in parameter order.
 */
fun create(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: Any?,
    fontSynthesis: Any?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: Any?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Long,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    mask: Int,
): SpanStyle {
    // Bit n covers the nth parameter, from colour (0) to shadow (13). For example, mask 0b10 sets
    // only bit 1, so fontSize becomes TextUnit.Unspecified while every other slot keeps its
    // argument.
    fun given(bit: Int) = mask and (1 shl bit) == 0
    // The casts throw ClassCastException if fontStyle, fontSynthesis or baselineShift is a
    // non-null value of another type.
    return SpanStyle(
        color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(1)) unpack(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontStyle = if (given(3)) fontStyle as FontStyle? else null,
        fontSynthesis = if (given(4)) fontSynthesis as FontSynthesis? else null,
        fontFamily = if (given(5)) fontFamily else null,
        fontFeatureSettings = if (given(6)) fontFeatureSettings else null,
        letterSpacing = if (given(7)) unpack(letterSpacing) else TextUnit.Unspecified,
        baselineShift = if (given(8)) baselineShift as BaselineShift? else null,
        textGeometricTransform = if (given(9)) textGeometricTransform else null,
        localeList = if (given(10)) localeList else null,
        background = if (given(11)) Color(background.toULong()) else Color.Unspecified,
        textDecoration = if (given(12)) textDecoration else null,
        shadow = if (given(13)) shadow else null,
    )
}

/** The italic font style, boxed for Java. */
fun italic(): Any = FontStyle.Italic
