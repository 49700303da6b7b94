/*
 * Counts outstanding presses and keeps reverse true while any is held; a Cancel ends a press just
 * as a Release does.
 */
package app.ui.anim

import androidx.compose.foundation.interaction.PressInteraction

/**
 * Follows the press interactions of the state's interaction source.
 */
suspend fun IndicatorState.TrackPressAction() {
    var pressCount = 0
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> pressCount++
            is PressInteraction.Release -> pressCount--
            is PressInteraction.Cancel -> pressCount--
        }
        // Two presses then one release leave a count of 1, so reverse stays true.
        reverse = pressCount > 0
    }
}
