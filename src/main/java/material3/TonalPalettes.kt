/*
 * Hands Java plain long values for material3 dynamic colours. color resolves a colour resource
 * against the context's theme and packs it, and each tone getter casts its untyped palette to
 * TonalPalette and packs the tone of the same name. Passing anything other than a TonalPalette
 * fails at the cast with a ClassCastException. A long from here becomes a Color again through
 * Color(x.toULong()), since value is the colour's ULong and toLong keeps all 64 bits.
 */
@file:JvmName("TonalPalettes")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material3

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TonalPalette

// Facade for Java callers of material3's dynamic colour internals: the tones of a TonalPalette
// (mangled getters) and the system colour resources as ColorResourceHelper reads them, colours
// as packed longs.

fun color(context: Context, id: Int): Long = Color(context.resources.getColor(id, context.theme)).value.toLong()

/**
 * The neutral getters run from tone 100 down to 0 and leave out the middle range between 87 and
 * 24.
 */
fun neutral100(palette: Any): Long = (palette as TonalPalette).neutral100.value.toLong()
fun neutral98(palette: Any): Long = (palette as TonalPalette).neutral98.value.toLong()
fun neutral96(palette: Any): Long = (palette as TonalPalette).neutral96.value.toLong()
fun neutral95(palette: Any): Long = (palette as TonalPalette).neutral95.value.toLong()
fun neutral94(palette: Any): Long = (palette as TonalPalette).neutral94.value.toLong()
fun neutral92(palette: Any): Long = (palette as TonalPalette).neutral92.value.toLong()
/**
 * These names are the JVM method names Java calls on TonalPalettes, so renaming one breaks its
 * Java callers.
 */
fun neutral90(palette: Any): Long = (palette as TonalPalette).neutral90.value.toLong()
fun neutral87(palette: Any): Long = (palette as TonalPalette).neutral87.value.toLong()
fun neutral24(palette: Any): Long = (palette as TonalPalette).neutral24.value.toLong()
fun neutral22(palette: Any): Long = (palette as TonalPalette).neutral22.value.toLong()
fun neutral20(palette: Any): Long = (palette as TonalPalette).neutral20.value.toLong()
fun neutral17(palette: Any): Long = (palette as TonalPalette).neutral17.value.toLong()
fun neutral12(palette: Any): Long = (palette as TonalPalette).neutral12.value.toLong()
fun neutral10(palette: Any): Long = (palette as TonalPalette).neutral10.value.toLong()
fun neutral6(palette: Any): Long = (palette as TonalPalette).neutral6.value.toLong()
fun neutral4(palette: Any): Long = (palette as TonalPalette).neutral4.value.toLong()
fun neutral0(palette: Any): Long = (palette as TonalPalette).neutral0.value.toLong()
/**
 * Only four neutral-variant tones are passed through: 80, 60, 50 and 30.
 */
fun neutralVariant80(palette: Any): Long = (palette as TonalPalette).neutralVariant80.value.toLong()
fun neutralVariant60(palette: Any): Long = (palette as TonalPalette).neutralVariant60.value.toLong()
fun neutralVariant50(palette: Any): Long = (palette as TonalPalette).neutralVariant50.value.toLong()
fun neutralVariant30(palette: Any): Long = (palette as TonalPalette).neutralVariant30.value.toLong()
/**
 * Primary, secondary and tertiary each expose the same seven tones, 100, 90, 80, 40, 30, 20 and
 * 10, in that order.
 */
fun primary100(palette: Any): Long = (palette as TonalPalette).primary100.value.toLong()
fun primary90(palette: Any): Long = (palette as TonalPalette).primary90.value.toLong()
fun primary80(palette: Any): Long = (palette as TonalPalette).primary80.value.toLong()
fun primary40(palette: Any): Long = (palette as TonalPalette).primary40.value.toLong()
fun primary30(palette: Any): Long = (palette as TonalPalette).primary30.value.toLong()
fun primary20(palette: Any): Long = (palette as TonalPalette).primary20.value.toLong()
fun primary10(palette: Any): Long = (palette as TonalPalette).primary10.value.toLong()
/**
 * Same tone set as primary, for the secondary palette.
 */
fun secondary100(palette: Any): Long = (palette as TonalPalette).secondary100.value.toLong()
fun secondary90(palette: Any): Long = (palette as TonalPalette).secondary90.value.toLong()
fun secondary80(palette: Any): Long = (palette as TonalPalette).secondary80.value.toLong()
fun secondary40(palette: Any): Long = (palette as TonalPalette).secondary40.value.toLong()
fun secondary30(palette: Any): Long = (palette as TonalPalette).secondary30.value.toLong()
fun secondary20(palette: Any): Long = (palette as TonalPalette).secondary20.value.toLong()
fun secondary10(palette: Any): Long = (palette as TonalPalette).secondary10.value.toLong()
/**
 * Tertiary closes the list with the same seven tones.
 */
fun tertiary100(palette: Any): Long = (palette as TonalPalette).tertiary100.value.toLong()
fun tertiary90(palette: Any): Long = (palette as TonalPalette).tertiary90.value.toLong()
fun tertiary80(palette: Any): Long = (palette as TonalPalette).tertiary80.value.toLong()
fun tertiary40(palette: Any): Long = (palette as TonalPalette).tertiary40.value.toLong()
fun tertiary30(palette: Any): Long = (palette as TonalPalette).tertiary30.value.toLong()
fun tertiary20(palette: Any): Long = (palette as TonalPalette).tertiary20.value.toLong()
/**
 * Every getter has the same shape, so adding a tone means copying one line and changing the name
 * in both the function and the property read.
 */
fun tertiary10(palette: Any): Long = (palette as TonalPalette).tertiary10.value.toLong()
