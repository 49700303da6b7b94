/*
 * Script-callable function that joins its arguments with single spaces, each passed through a
 * JsValueFormatter built from the call's context and scope, then appends the line plus a newline
 * to its BoundedOutput.
 */
package app.exec;

import org.jetbrains.annotations.NotNull;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import kotlin.text.StringsKt;

/**
 * 把多个参数按空格拼接，并追加一行到 [sink]。
 */
public final class PrintFunction extends BaseFunction {
    @NotNull
    public final BoundedOutput sink;

    public PrintFunction(@NotNull BoundedOutput sink) {
        super();
        this.sink = sink;
    }

    @NotNull
    @Override
    public final Object call(@NotNull Context cx, @NotNull Scriptable scope, @NotNull Scriptable thisObj,
        @NotNull Object[] args) {
        JsValueFormatter ctx = new JsValueFormatter(cx, scope);
        // 以空格分隔拼接各参数（前后缀为空）
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (Object arg : args) {
            // The pre-increment puts a separator before every argument except the first. With no
            // arguments, only a newline is appended.
            if (++count > 1) {
                builder.append(" ");
            }
            StringsKt.appendElement(builder, arg, ctx);
        }
        builder.append("");
        String line = builder.toString().concat("\n");
        sink.append(line);
        // Returns undefined, so print and console calls give the script no value.
        return Undefined.instance;
    }
}
