/*
 * Keeps the suspend state for Handler.b. Resuming stores the incoming result, sets the sign bit of
 * label and calls b again on the same handler, with null as its first argument and this object as
 * the continuation.
 */
package app.sync;

import h1.Handler;

public final class HandlerContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	        public Object result;
	        public int label;
	        public final Handler this$0;

	    public HandlerContinuation(Handler handler, kotlin.coroutines.Continuation d_22) {
		        super(d_22);
		        this.this$0 = handler;
		    }

	    @Override
	    public final Object invokeSuspend(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.b(null, this);
		    }
}
