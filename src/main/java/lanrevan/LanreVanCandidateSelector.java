package lanrevan;

import k2.B;

import kotlin.jvm.functions.Function1;

import w2.p_2;

/**
 * One class, three behaviours chosen by kind. Candidate sorting uses the depth and height
 * selectors.
 */
public final class LanreVanCandidateSelector
extends p_2
implements Function1 {
	    public static final LanreVanCandidateSelector ignoreLong;
	    public static final LanreVanCandidateSelector depthSelector;
	    public static final LanreVanCandidateSelector heightSelector;
	    public final int kind;

	    public LanreVanCandidateSelector(int arity, int kind) {
	        this.kind = kind;
	        super(arity);
	    }

	    @Override
	    public final Object invoke(Object object) {
	        // Kind 0 discards its long and returns B.a, and kind 1 returns depth. Any other kind
	        // returns the viewport height d - b, so b = 100 and d = 420 give 320.
	        switch (this.kind) {
	            case 0: {
	                ((Number)object).longValue();
	                return B.a;
	            }
	            case 1:
	                return ((LanreVanCandidate)object).depth;
	            default: {
	                N0.i_2 bounds = ((LanreVanCandidate)object).viewportBoundsInWindow;
	                return bounds.d - bounds.b;
	            }
	        }
	    }

	    static {
	        ignoreLong = new LanreVanCandidateSelector(1, 0);
	        depthSelector = new LanreVanCandidateSelector(1, 1);
	        heightSelector = new LanreVanCandidateSelector(1, 2);
	    }


}
