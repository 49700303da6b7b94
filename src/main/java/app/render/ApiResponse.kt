/*
 * Takes the component size as one packed Long, width's float bits in the high 32 and height's in
 * the low 32. It unpacks them into a Size before computing the radius.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.render

import androidx.compose.material.ripple.getRippleEndRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

// Facade for androidx.compose.material.ripple.getRippleEndRadius, whose JVM name Java can't write.
object ApiResponse {
    @JvmStatic
    fun computeFraction(density: Density, bounded: Boolean, size: Long): Float =
        density.getRippleEndRadius(bounded, Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt())))
}
