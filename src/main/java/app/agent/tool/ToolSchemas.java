package app.agent.tool;

import R2.y_2;

import app.changelog.BuilderLambda;

/**
 * Wraps a tool in the function-calling envelope:
 *
 * <pre>{ "type": "function", "function": { ... } }</pre>
 */
public final class ToolSchemas {
    public static R2.x_2 toolSchema(Tool tool) {
        w2.o_2.e(tool, "tool");
        y_2 b = new y_2();
        O2.b_2.B0(b, "type", "function");
        // The inner function object is built lazily by BuilderLambda from the tool.
        O2.b_2.D0(b, "function", new BuilderLambda(tool, 1));
        return b.a();
    }
}
