package app.render

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine BaseDrawNode.onAttach launches (RippleNode's onAttach block): presses become
// ripples, other interactions go to the state-layer overlay.
internal class OnAttachCoroutine(
    private val node: BaseDrawNode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs until the coroutine is cancelled, and handles interactions one at a time in arrival
     * order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        node.layoutNode.interactions.collect { interaction ->
            if (interaction is PressInteraction) {
                // Before the first measurement there is no size to draw with, so presses wait.
                if (node.hasMeasured) node.dispatchEffect(interaction) else node.pendingEffects.add(interaction)
            } else {
                // The overlay is created on the first non-press interaction and kept on the node,
                // so later interactions reuse the same overlay.
                val overlay = node.overlay ?: GitHubApi(node.density).also { node.overlay = it }
                overlay.handleInteraction(interaction)
            }
        }
    }
}
