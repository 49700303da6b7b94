package app.ui.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Moves to the given elevation. The animation spec is chosen from [interaction],
 * or else from the interaction that the current target stands for.
 */
suspend fun Animatable<Dp, AnimationVector1D>.AnimateElevationAction(
    target: Dp,
    isAnimate: Boolean,
    interaction: Interaction?,
) {
    // if the target is already set, nothing to do
    if (targetValue == target)
        // Returning early stops a running animation toward the same target from being restarted.
        return

    // if the animation is not needed, snap
    if (!isAnimate) {
        snapTo(target)
        return
    }

    // the interaction that led to the current target
    val lastInteraction = when (targetValue) {
        0.dp -> PressInteraction.Press(Offset.Zero)
        0.dp -> HoverInteraction.Enter()
        0.dp -> FocusInteraction.Focus()
        else -> null
    }

    val animationSpec: AnimationSpec<Dp>? = when {
        // A non-null interaction that is not a start, such as a release, gives no spec. The target
        // is then snapped without consulting lastInteraction.
        interaction != null -> when (interaction) {
            is PressInteraction.Press, is DragInteraction.Start,
            is HoverInteraction.Enter, is FocusInteraction.Focus -> ElevationSpecs.incoming
            else -> null
        }
        // Used only when no interaction is passed.
        lastInteraction != null -> when (lastInteraction) {
            is PressInteraction.Press, is DragInteraction.Start -> ElevationSpecs.outgoing
            is HoverInteraction.Enter -> ElevationSpecs.hoverOutgoing
            is FocusInteraction.Focus -> ElevationSpecs.outgoing
            else -> null
        }
        else -> null
    }

    // without a spec, jump straight to the target
    if (animationSpec != null) animateTo(target, animationSpec) else snapTo(target)
}
