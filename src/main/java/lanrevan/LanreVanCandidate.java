/*
 * Holds one scroll-capture candidate: its semantics node, its depth in the tree, its viewport
 * rectangle in window coordinates and its layout coordinates. LanreVanCallback sorts these records
 * by depth and viewport height and builds its capture target from the chosen one. toString prints
 * all four fields.
 */
package lanrevan;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntRect;

import androidx.compose.ui.semantics.SemanticsNode;

public final class LanreVanCandidate {
	    public final SemanticsNode node;
	    public final int depth;
	    public final IntRect viewportBoundsInWindow;
	    public final LayoutCoordinates coordinates;

	    public LanreVanCandidate(SemanticsNode node, int depth, IntRect viewportBoundsInWindow, LayoutCoordinates coordinates) {
		        this.node = node;
		        this.depth = depth;
		        this.viewportBoundsInWindow = viewportBoundsInWindow;
		        this.coordinates = coordinates;
		    }

	    @Override
	    public final String toString() {
		        return "LanreVanCandidate(node=" + this.node
		                        + ", depth=" + this.depth
		                        + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow
		                        + ", coordinates=" + this.coordinates
		                        + ")";
		    }
}
