package input;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Function form of the InputMethodManagerImpl constructor that takes a View. Each invoke creates a new InputMethodManagerImpl.
 */
public final class ViewHolderFactory
extends kotlin.jvm.internal.FunctionReferenceImpl
implements Function1 {
	    public static final ViewHolderFactory INSTANCE;

	    @Override
	    public final Object invoke(Object object) {
	        View view = (View)object;
	        return new InputMethodManagerImpl(view);
	    }

	    public ViewHolderFactory(int arity, Class owner, String name, String signature, int flags) {
	        super(arity, owner, name, signature, flags);
	    }

	    static {
	        INSTANCE = new ViewHolderFactory(1, InputMethodManagerImpl.class, "<init>", "<init>(Landroid/view/View;)V", 0);
	    }

}
