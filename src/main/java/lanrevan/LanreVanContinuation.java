package lanrevan;

/**
 * Suspend state for f_2.a. The L$ and I$ fields keep its locals alive across suspension points.
 */
public final class LanreVanContinuation
extends q2.c_2 {
	    public f_2 L$0;
	    public Object L$1;
	    public N0.i_2 L$2;
	    public int I$0;
	    public int I$1;
	    public Object result;
	    public int label;
	    public final f_2 this$0;

	    public LanreVanContinuation(f_2 f_22, q2.c_2 c_22) {
		        this.this$0 = f_22;
		        super(c_22);
		    }

	    @Override
	    public final Object f(Object object) {
		        this.result = object;
		        // The sign bit marks this continuation as resumed, so f_2.a continues from label
		        // instead of starting over.
		        this.label |= Integer.MIN_VALUE;
		        return f_2.a(this.this$0, null, null, this);
		    }
}
