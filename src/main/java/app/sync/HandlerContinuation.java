package app.sync;

import h1.Handler;

/**
 * Suspend state for Handler.b. Resuming sets the sign bit of label and re-enters b.
 */
public final class HandlerContinuation
extends q2.c_2 {
	        public Object result;
	        public int label;
	        public final Handler this$0;

	    public HandlerContinuation(Handler handler, o2.d_2 d_22) {
		        this.this$0 = handler;
		        super(d_22);
		    }

	    @Override
	    public final Object f(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.b(null, this);
		    }
}
