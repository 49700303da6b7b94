package lanrevan;

import editor.layout.LineHeightCache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for LineHeightCache.addHeight. Resuming sets the sign bit of label and re-enters addHeight with 0.
 */
public final class ScaleContinuation
extends ContinuationImpl {
	        public LineHeightCache L$0;
	        public Object result;
	        public int label;
	        public final LineHeightCache this$0;

	    public ScaleContinuation(LineHeightCache p_22, ContinuationImpl c_22) {
		        super(c_22);
		        this.this$0 = p_22;
		    }

	    @Override
	    public final Object invokeSuspend(Object object) {
		        this.result = object;
		        this.label |= Integer.MIN_VALUE;
		        return this.this$0.addHeight(0.0f, this);
		    }
}
