package lanrevan;

import T.p_2;

import kotlin.jvm.functions.Function2;

/**
 * Singleton whose u() always returns 0. Its context lookups all delegate to m1.c_2 helpers.
 */
public final class ZeroScaleProvider
implements p_2 {
	    public static final ZeroScaleProvider INSTANCE = new ZeroScaleProvider();

	    @Override
	    public final float u() {
	        return 0.0f;
	    }

	    @Override
	    public final Object r(Object object, Function2 function2) {
	        // Folding over this single element just applies function2 to the initial value and
	        // this.
	        return function2.invoke(object, this);
	    }

	    @Override
	    public final o2.i_2 f(o2.h_2 key) {
	        return m1.c_2.x(this, key);
	    }

	    @Override
	    public final o2.g_2 m(o2.h_2 key) {
	        return m1.c_2.n(this, key);
	    }

	    @Override
	    public final o2.i_2 j(o2.i_2 context) {
	        return m1.c_2.y(this, context);
	    }
}
