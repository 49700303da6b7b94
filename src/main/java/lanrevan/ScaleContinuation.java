package lanrevan;

import C0.p_2;

/**
 * Suspend state for p_2.b. Resuming sets the sign bit of label and re-enters b with 0.
 */
public final class ScaleContinuation
extends q2.c_2 {
	        public p_2 L$0;
	        public Object result;
	        public int label;
	        public final p_2 this$0;

	    public ScaleContinuation(p_2 p_22, q2.c_2 c_22) {
		        this.this$0 = p_22;
		        super(c_22);
		    }

	    @Override
	    public final Object f(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.b(0.0f, this);
		    }
}
