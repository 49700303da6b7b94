/*
 * Holds one shared ApplyContext, created once when the class is loaded.
 */
package locale.support;

import runtime.ApplyContext;

public abstract class LocaleDefaults {

    public static final ApplyContext EMPTY_STATE = new ApplyContext(2);
}
