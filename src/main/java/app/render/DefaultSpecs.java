package app.render;

import l.c0_2;

public abstract class DefaultSpecs {
    /**
     * Built once, when the class loads, and shared by every caller.
     */
    public static final c0_2 defaultSpec = new c0_2(15, l.z_2.b, 2);
}
