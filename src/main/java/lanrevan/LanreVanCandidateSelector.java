/*
 * Provides small function objects that pick one value out of their argument according to a fixed
 * kind. depthSelector and heightSelector are the sort keys that LanreVanCallback passes to
 * compareBy, in that order. All three instances are built once, in the static block.
 */
package lanrevan;

import androidx.compose.ui.unit.IntRect;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LanreVanCandidateSelector
extends Lambda
implements Function1 {
	    public static final LanreVanCandidateSelector ignoreLong;
	    public static final LanreVanCandidateSelector depthSelector;
	    public static final LanreVanCandidateSelector heightSelector;
	    /**
	     * Set once at construction and never changed, so each instance always takes the same
	     * branch of invoke.
	     */
	    public final int kind;

	    public LanreVanCandidateSelector(int arity, int kind) {
	        super(arity);
	        this.kind = kind;
	    }

	    @Override
	    public final Object invoke(Object object) {
	        // Kind 0 discards its long and returns Unit, and kind 1 returns depth. Any other kind
	        // returns the viewport height d - b, so b = 100 and d = 420 give 320.
	        switch (this.kind) {
	            case 0: {
	                ((Number)object).longValue();
	                return Unit.INSTANCE;
	            }
	            case 1:
	                return ((LanreVanCandidate)object).depth;
	            default: {
	                IntRect bounds = ((LanreVanCandidate)object).viewportBoundsInWindow;
	                return bounds.getBottom() - bounds.getTop();
	            }
	        }
	    }

	    static {
	        ignoreLong = new LanreVanCandidateSelector(1, 0);
	        depthSelector = new LanreVanCandidateSelector(1, 1);
	        heightSelector = new LanreVanCandidateSelector(1, 2);
	    }


}
