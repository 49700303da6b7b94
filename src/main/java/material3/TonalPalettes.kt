@file:JvmName("TonalPalettes")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material3

import android.content.Context
import androidx.compose.material3.ColorResourceHelper
import androidx.compose.material3.TonalPalette

// Facade for Java callers of material3's dynamic colour internals: the tones of a TonalPalette
// (mangled getters) and ColorResourceHelper.getColor (mangled), colours as packed longs.

fun color(context: Context, id: Int): Long = ColorResourceHelper.getColor(context, id).value.toLong()

fun neutral100(palette: TonalPalette): Long = palette.neutral100.value.toLong()
fun neutral98(palette: TonalPalette): Long = palette.neutral98.value.toLong()
fun neutral96(palette: TonalPalette): Long = palette.neutral96.value.toLong()
fun neutral95(palette: TonalPalette): Long = palette.neutral95.value.toLong()
fun neutral94(palette: TonalPalette): Long = palette.neutral94.value.toLong()
fun neutral92(palette: TonalPalette): Long = palette.neutral92.value.toLong()
fun neutral90(palette: TonalPalette): Long = palette.neutral90.value.toLong()
fun neutral87(palette: TonalPalette): Long = palette.neutral87.value.toLong()
fun neutral24(palette: TonalPalette): Long = palette.neutral24.value.toLong()
fun neutral22(palette: TonalPalette): Long = palette.neutral22.value.toLong()
fun neutral20(palette: TonalPalette): Long = palette.neutral20.value.toLong()
fun neutral17(palette: TonalPalette): Long = palette.neutral17.value.toLong()
fun neutral12(palette: TonalPalette): Long = palette.neutral12.value.toLong()
fun neutral10(palette: TonalPalette): Long = palette.neutral10.value.toLong()
fun neutral6(palette: TonalPalette): Long = palette.neutral6.value.toLong()
fun neutral4(palette: TonalPalette): Long = palette.neutral4.value.toLong()
fun neutral0(palette: TonalPalette): Long = palette.neutral0.value.toLong()
fun neutralVariant80(palette: TonalPalette): Long = palette.neutralVariant80.value.toLong()
fun neutralVariant60(palette: TonalPalette): Long = palette.neutralVariant60.value.toLong()
fun neutralVariant50(palette: TonalPalette): Long = palette.neutralVariant50.value.toLong()
fun neutralVariant30(palette: TonalPalette): Long = palette.neutralVariant30.value.toLong()
fun primary100(palette: TonalPalette): Long = palette.primary100.value.toLong()
fun primary90(palette: TonalPalette): Long = palette.primary90.value.toLong()
fun primary80(palette: TonalPalette): Long = palette.primary80.value.toLong()
fun primary40(palette: TonalPalette): Long = palette.primary40.value.toLong()
fun primary30(palette: TonalPalette): Long = palette.primary30.value.toLong()
fun primary20(palette: TonalPalette): Long = palette.primary20.value.toLong()
fun primary10(palette: TonalPalette): Long = palette.primary10.value.toLong()
fun secondary100(palette: TonalPalette): Long = palette.secondary100.value.toLong()
fun secondary90(palette: TonalPalette): Long = palette.secondary90.value.toLong()
fun secondary80(palette: TonalPalette): Long = palette.secondary80.value.toLong()
fun secondary40(palette: TonalPalette): Long = palette.secondary40.value.toLong()
fun secondary30(palette: TonalPalette): Long = palette.secondary30.value.toLong()
fun secondary20(palette: TonalPalette): Long = palette.secondary20.value.toLong()
fun secondary10(palette: TonalPalette): Long = palette.secondary10.value.toLong()
fun tertiary100(palette: TonalPalette): Long = palette.tertiary100.value.toLong()
fun tertiary90(palette: TonalPalette): Long = palette.tertiary90.value.toLong()
fun tertiary80(palette: TonalPalette): Long = palette.tertiary80.value.toLong()
fun tertiary40(palette: TonalPalette): Long = palette.tertiary40.value.toLong()
fun tertiary30(palette: TonalPalette): Long = palette.tertiary30.value.toLong()
fun tertiary20(palette: TonalPalette): Long = palette.tertiary20.value.toLong()
fun tertiary10(palette: TonalPalette): Long = palette.tertiary10.value.toLong()
