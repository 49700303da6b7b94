/*
 * Keeps the suspend state for Handlers.c. L$0 to L$2 and I$0 hold a Handlers receiver, a List, an
 * Iterator and an int across suspension. invokeSuspend stores the result, sets the sign bit of
 * label and re-enters c with a null first argument.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

public final class ListContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	        public Handlers L$0;
	        public List L$1;
	        public Iterator L$2;
	        public int I$0;
	        public Object result;
	        public int label;
	        public final Handlers this$0;

	    public ListContinuation(Handlers handlers, kotlin.coroutines.Continuation d_22) {
		        super(d_22);
		        this.this$0 = handlers;
		    }

	    @Override
	    public final Object invokeSuspend(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.c(null, this);
		    }
}
