package app.sync;

import R2.q_2;

/**
 * Holds the shared json instance that AppContainer passes to every store.
 */
public abstract class AppFlows {
    public static final q_2 json = O.c_2.l(new M1.c_2(23));

    static {
        O.c_2.l(new M1.c_2(24));
    }
}
