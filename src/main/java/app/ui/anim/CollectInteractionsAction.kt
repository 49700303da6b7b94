/*
 * Mirrors this source's events into a snapshot list that holds only the hover, focus, press and
 * drag interactions still in progress. Each start event is appended, and each matching end or
 * cancel event removes the start object it carries, so readers of the list see the current active
 * set.
 */
package app.ui.anim

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Keeps [activeInteractions] in step with the interactions of this source.
 */
suspend fun MutableInteractionSource.CollectInteractionsAction(
    activeInteractions: SnapshotStateList<Interaction>
) {
    // An end event whose start is not in the list leaves it unchanged, and other interaction types
    // are ignored; for example, Press then Release leaves the list as it was.
    interactions.collect { interaction ->
        when (interaction) {
            is HoverInteraction.Enter -> activeInteractions.add(interaction)
            is HoverInteraction.Exit -> activeInteractions.remove(interaction.enter)
            is FocusInteraction.Focus -> activeInteractions.add(interaction)
            is FocusInteraction.Unfocus -> activeInteractions.remove(interaction.focus)
            is PressInteraction.Press -> activeInteractions.add(interaction)
            is PressInteraction.Release -> activeInteractions.remove(interaction.press)
            is PressInteraction.Cancel -> activeInteractions.remove(interaction.press)
            is DragInteraction.Start -> activeInteractions.add(interaction)
            is DragInteraction.Stop -> activeInteractions.remove(interaction.start)
            is DragInteraction.Cancel -> activeInteractions.remove(interaction.start)
        }
    }
}
