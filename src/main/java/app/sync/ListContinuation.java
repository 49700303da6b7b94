package app.sync;

import java.util.Iterator;
import java.util.List;

/**
 * Suspend state for Handlers.c. The list, iterator and index survive across suspension.
 */
public final class ListContinuation
extends q2.c_2 {
	        public Handlers L$0;
	        public List L$1;
	        public Iterator L$2;
	        public int I$0;
	        public Object result;
	        public int label;
	        public final Handlers this$0;

	    public ListContinuation(Handlers handlers, o2.d_2 d_22) {
		        this.this$0 = handlers;
		        super(d_22);
		    }

	    @Override
	    public final Object f(Object object) {
		        this.result = object;
		        // The sign bit tells c to resume from label rather than start a fresh call.
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.c(null, this);
		    }
}
