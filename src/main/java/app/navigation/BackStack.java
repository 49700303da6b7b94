package app.navigation;

import F2.r_2;

import w2.Intrinsics;

import y.u_2;

/**
 * Wraps a mutable route stack whose last entry is the current screen.
 */
public final class BackStack {

    public static final RouteParser Companion = new RouteParser();

    public static final u_2 defaultStackConfig;

    public final R.r_2 stack;

    static {
        r_2 saveHandler = new r_2(8);
        M1.c_2 restoreHandler = new M1.c_2(4);
        // read but not used
        u_2 baseConfig = Q.p_2.a;
        defaultStackConfig = new u_2(8, saveHandler, restoreHandler);
    }

    public BackStack(R.r_2 stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.stack = stack;
    }

    /**
     * Keeps at least one entry, so popping the root route does nothing.
     */
    public final void pop() {
        R.r_2 stack = this.stack;
        if (stack.size() <= 1) {
            return;
        }
        stack.remove(l2.m_2.J0(stack));
    }
}
