package app.ui.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.InteractionSource

/**
 * State of a switch thumb: the size (start) and offset (end) animations and whether the thumb is
 * pressed, which makes the next move snap instead of animate.
 */
class IndicatorState(val interactionSource: InteractionSource) {
    var startValue: Animatable<Float, AnimationVector1D>? = null
    var endValue: Animatable<Float, AnimationVector1D>? = null
    var reverse: Boolean = false
}

/** The thumb's two movement specs: a snap while pressed, a short tween otherwise. */
object AnimationSpecs {
    val forward: AnimationSpec<Float> = SnapSpec()
    val backward: AnimationSpec<Float> = TweenSpec(durationMillis = 100)
}
