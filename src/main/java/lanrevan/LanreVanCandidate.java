package lanrevan;

import s0.Y_2;

import app.accessibility.m_2;

/**
 * One scrollable node found during the capture search. Depth and viewport height decide which
 * candidate wins, and coordinates yield the on-screen rectangle.
 */
public final class LanreVanCandidate {
	    public final m_2 node;
	    public final int depth;
	    public final N0.i_2 viewportBoundsInWindow;
	    public final Y_2 coordinates;

	    public LanreVanCandidate(m_2 node, int depth, N0.i_2 viewportBoundsInWindow, Y_2 coordinates) {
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
