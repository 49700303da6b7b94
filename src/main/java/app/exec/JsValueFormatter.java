package app.exec;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import kotlin.jvm.functions.Function1;

/**
 * Turns one argument of print/console.log into text: objects and arrays as JSON (as a browser
 * console shows them), everything else by JavaScript's own ToString.
 */
public final class JsValueFormatter implements Function1<Object, CharSequence> {
    public final Context cx;
    public final Scriptable scope;

    public JsValueFormatter(Context cx, Scriptable scope) {
        this.cx = cx;
        this.scope = scope;
    }

    @Override
    public CharSequence invoke(Object value) {
        // Functions are left out because JSON.stringify gives undefined for them. They print
        // through ToString instead.
        if (value instanceof Scriptable && !(value instanceof Function)) {
            try {
                Object json = NativeJSON.stringify(cx, scope, value, null, null);
                // stringify also returns undefined for values JSON cannot represent, and those
                // fall through to ToString as well.
                if (json != null && !Undefined.isUndefined(json)) {
                    return json.toString();
                }
            } catch (RuntimeException e) {
                // Cyclic or otherwise unserialisable objects fall back to ToString below.
            }
        }
        return Context.toString(value);
    }
}
