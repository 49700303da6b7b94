package input;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Function form of the u_2 constructor that takes a View. Each invoke creates a new u_2.
 */
public final class ViewHolderFactory
extends w2.l_2
implements Function1 {
	    public static final ViewHolderFactory INSTANCE;

	    @Override
	    public final Object invoke(Object object) {
	        View view = (View)object;
	        return new u_2(view);
	    }

	    public ViewHolderFactory(int arity, Class owner, String name, String signature, int flags) {
	        super(arity, owner, name, signature, flags);
	    }

	    static {
	        INSTANCE = new ViewHolderFactory(1, u_2.class, "<init>", "<init>(Landroid/view/View;)V", 0);
	    }

}
