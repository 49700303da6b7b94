package lanrevan

import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.roundToIntRect

// Stands for androidx.compose.ui.scrollcapture.visitScrollCaptureCandidates (private there):
// walks the semantics tree and reports every vertically scrollable node as a candidate.
object ScrollCaptureCandidates {
    @JvmStatic
    fun visit(fromNode: SemanticsNode, depth: Int, onCandidate: (LanreVanCandidate) -> Unit) {
        // Depth counts only enclosing candidates, not tree levels: a node that isn't a candidate
        // passes its depth to its children unchanged.
        for (node in fromNode.children) {
            // Disabled nodes can't be candidates, nor can any of their descendants.
            if (SemanticsProperties.Disabled in node.config) continue
            val coordinates = node.layoutInfo.coordinates
            // A detached node is skipped together with its whole subtree.
            if (!coordinates.isAttached) continue
            val scrollByOffset = node.config.getOrNull(SemanticsActions.ScrollByOffset)
            val yScrollState = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
            // A candidate must accept ScrollByOffset and have room to scroll vertically; a max
            // value of 0 means there is nothing to scroll.
            if (scrollByOffset != null && yScrollState != null && yScrollState.maxValue() > 0f) {
                val viewportBoundsInWindow = coordinates.boundsInWindow().roundToIntRect()
                // A scroller with empty window bounds isn't reported, but its children are still
                // searched at the same depth.
                if (!viewportBoundsInWindow.isEmpty) {
                    onCandidate(LanreVanCandidate(node, depth, viewportBoundsInWindow, coordinates))
                    // Nested scrollers are one level deeper than the candidate that holds them.
                    visit(node, depth + 1, onCandidate)
                    // Skips the visit below, which would search this subtree a second time at the
                    // old depth.
                    continue
                }
            }
            visit(node, depth, onCandidate)
        }
    }
}
