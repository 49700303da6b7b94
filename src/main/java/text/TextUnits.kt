@file:JvmName("TextUnits")

package text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Rebuilds a TextUnit from the packed long that Java code holds (TextUnitKt.getSp gives one): the
 * unit type sits above bit 32 (1 = sp, 2 = em, 0 = unspecified), the float value below.
 */
fun unpack(packed: Long): TextUnit {
    // The low 32 bits are the float's raw bits.
    val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    // Only bits 32 to 39 are compared. For example, 0x1_41600000 gives 14.0.sp, and any other type
    // byte gives Unspecified.
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}
