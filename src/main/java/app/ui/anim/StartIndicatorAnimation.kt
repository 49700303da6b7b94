/*
 * Animates startValue to position, using the forward spec while reverse is set; does nothing when
 * startValue is null.
 */
package app.ui.anim

/**
 * Animates the start indicator.
 */
suspend fun IndicatorState.StartIndicatorAnimation(
    position: Float
) {
    startValue?.let {
        val animationSpec = if (reverse) AnimationSpecs.forward
        else AnimationSpecs.backward

        it.animateTo(position, animationSpec = animationSpec)
    }
}
