package lanrevan;

import androidx.compose.ui.unit.IntRect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for LanreVanConnection.a. The L$ and I$ fields keep its locals alive across suspension points.
 */
public final class LanreVanContinuation
extends ContinuationImpl {
	    public LanreVanConnection L$0;
	    public Object L$1;
	    public IntRect L$2;
	    public int I$0;
	    public int I$1;
	    public Object result;
	    public int label;
	    public final LanreVanConnection this$0;

	    public LanreVanContinuation(LanreVanConnection f_22, ContinuationImpl c_22) {
		        super(c_22);
		        this.this$0 = f_22;
		    }

	    @Override
	    public final Object invokeSuspend(Object object) {
		        this.result = object;
		        // The sign bit marks this continuation as resumed, so LanreVanConnection.a continues from label
		        // instead of starting over.
		        this.label |= Integer.MIN_VALUE;
		        return LanreVanConnection.a(this.this$0, null, null, this);
		    }
}
