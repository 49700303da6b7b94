/*
 * Offers two Java entry points that differ only in the text type and feed the same conversion into
 * material3 Text. Packed colour and unit longs are unpacked, the overflow int goes through
 * overflowOf, and null objects fall back to their declared defaults.
 */
@file:JvmName("BasicText")
@file:Suppress("INAPPLICABLE_JVM_NAME")

package material3

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import text.unpack

/**
 * Facade for Java callers of material3 Text (JVM name Text--4IGK_g). Colors and text units travel
 * as their packed longs; the Java call keeps its argument list, composer and masks included.
 */
@Composable
@JvmName("text")
fun text(
    text: String,
    modifier: Modifier? = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = LocalTextStyle.current,
) {
    // The colour long is read as a Color's raw ULong bits. fontSize, letterSpacing and lineHeight
    // each go through unpack to the TextUnit that Text expects. A null modifier becomes the empty
    // Modifier, and a null style reads LocalTextStyle.current at this call.
    Text(text, modifier ?: Modifier, Color(color.toULong()), unpack(fontSize), fontStyle, fontWeight, fontFamily,
        unpack(letterSpacing), textDecoration, textAlign, unpack(lineHeight), overflowOf(overflow), softWrap,
        maxLines, minLines, onTextLayout, style ?: LocalTextStyle.current)
}

/** The same facade for an AnnotatedString (JVM name Text-IbK3jfQ without inline content). */
@Composable
@JvmName("annotatedText")
fun annotatedText(
    text: AnnotatedString,
    modifier: Modifier? = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = LocalTextStyle.current,
) {
    // The AnnotatedString overload takes inline content and a non-null layout callback, so an
    // empty map and an empty lambda fill them.
    Text(text, modifier ?: Modifier, Color(color.toULong()), unpack(fontSize), fontStyle, fontWeight, fontFamily,
        unpack(letterSpacing), textDecoration, textAlign, unpack(lineHeight), overflowOf(overflow), softWrap,
        maxLines, minLines, emptyMap(), onTextLayout ?: {}, style ?: LocalTextStyle.current)
}

/** TextOverflow from its int value (1 clip, 2 ellipsis, 3 visible). */
private fun overflowOf(value: Int): TextOverflow = when (value) {
    // Any other value, whether 1 or an out-of-range one such as 0 or 4, maps to Clip; for example,
    // overflowOf(2) gives Ellipsis.
    2 -> TextOverflow.Ellipsis
    // Visible lets the text draw past its bounds.
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}
