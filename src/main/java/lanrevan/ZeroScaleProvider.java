/*
 * Provides a MotionDurationScale that can be placed in a coroutine context. As a single context
 * element, fold passes the accumulator and this element to the operation, and plus merges it with
 * another context through the standard helper.
 */
package lanrevan;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * Singleton whose getScaleFactor() always returns 0. Its context lookups all delegate to the DefaultImpls helpers.
 */
public final class ZeroScaleProvider
implements MotionDurationScale {
	    /**
	     * One shared instance is enough because the class holds no state.
	     */
	    public static final ZeroScaleProvider INSTANCE = new ZeroScaleProvider();

	    @Override
	    public final float getScaleFactor() {
	        // Scaled durations become zero, since any duration multiplied by 0 is 0.
	        return 0.0f;
	    }

	    @Override
	    public final Object fold(Object object, Function2 function2) {
	        return function2.invoke(object, this);
	    }

	    @Override
	    public final CoroutineContext.Element get(CoroutineContext.Key key) {
	        return CoroutineContext.Element.DefaultImpls.get(this, key);
	    }

	    @Override
	    public final CoroutineContext minusKey(CoroutineContext.Key key) {
	        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
	    }

	    @Override
	    public final CoroutineContext plus(CoroutineContext context) {
	        return CoroutineContext.DefaultImpls.plus(this, context);
	    }
}
