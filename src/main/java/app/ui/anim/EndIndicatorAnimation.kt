/*
 * Animates endValue to position, using the forward spec while reverse is set; does nothing when
 * endValue is null.
 */
package app.ui.anim

/**
 * Animates the end indicator.
 */
suspend fun IndicatorState.EndIndicatorAnimation(
    position: Float
) {
    endValue?.let {
        val animationSpec = if (reverse) AnimationSpecs.forward
        else AnimationSpecs.backward

        it.animateTo(position, animationSpec = animationSpec)
    }
}
