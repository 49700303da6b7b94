/*
 * Tracks the hover, focus and drag interactions that are still active, and tints a circle with the
 * alpha of the newest one. Removal matches the start event each end event refers to. An unmatched
 * end event therefore leaves its start in the list.
 */
package app.render

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.DrawScope

// Stands for androidx.compose.material.ripple.StateLayer (file-private there): the overlay drawn
// while the node is hovered, focused or dragged.
class GitHubApi(private val rippleAlpha: () -> RippleAlpha) {
    /**
     * Kept in arrival order, so the last entry is the newest interaction still active.
     */
    private val interactions = mutableListOf<Interaction>()

    fun handleInteraction(interaction: Interaction) {
        // Exit, Unfocus, Stop and Cancel remove the start they reference. Any other interaction,
        // such as a press, is ignored.
        when (interaction) {
            is HoverInteraction.Enter, is FocusInteraction.Focus, is DragInteraction.Start -> interactions.add(interaction)
            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
        }
    }

    fun draw(scope: DrawScope, radius: Float, color: ColorProducer) {
        // If the list is empty, this returns before drawing, so no overlay appears.
        val alpha = when (interactions.lastOrNull()) {
            is HoverInteraction.Enter -> rippleAlpha().hoveredAlpha
            is FocusInteraction.Focus -> rippleAlpha().focusedAlpha
            is DragInteraction.Start -> rippleAlpha().draggedAlpha
            else -> return
        }
        // Keeps the produced colour's RGB and replaces only its alpha. That alpha is read from
        // rippleAlpha at draw time.
        scope.drawCircle(color().copy(alpha = alpha), radius)
    }
}
