/*
 * Keeps the suspend state for Handlers.a, holding its receiver in L$0. Resuming stores the result,
 * sets the sign bit of label and re-enters a with a null first argument and this continuation.
 */
package app.sync;

public final class SingleContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	    public Handlers L$0;
	    public Object result;
	    public int label;
	    public final Handlers this$0;

	    public SingleContinuation(Handlers handlers, kotlin.coroutines.Continuation d_22) {
		        super(d_22);
		        this.this$0 = handlers;
		    }

	    @Override
	    public final Object invokeSuspend(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.a(null, this);
		    }
}
