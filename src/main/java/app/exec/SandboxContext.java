/*
 * Rhino Context subclass with no added behavior; its constructor only hands the creating factory
 * to Context, and makeContext constructs it.
 */
package app.exec;

import org.jetbrains.annotations.NotNull;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/** 由 {@link SandboxContextFactory} 创建的 Context 子类。 */
public final class SandboxContext extends Context {
    public SandboxContext(@NotNull ContextFactory factory) {
        super(factory);
    }
}
