package app.sync;

/**
 * Suspend state for Handlers.a. Resuming sets the sign bit of label and re-enters a.
 */
public final class SingleContinuation
extends q2.c_2 {
	    public Handlers L$0;
	    public Object result;
	    public int label;
	    public final Handlers this$0;

	    public SingleContinuation(Handlers handlers, o2.d_2 d_22) {
		        this.this$0 = handlers;
		        super(d_22);
		    }

	    @Override
	    public final Object f(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.a(null, this);
		    }
}
