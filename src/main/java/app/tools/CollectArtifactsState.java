/*
 * Keeps a context, two object values and the awaited result for the static
 * CloudRunHelper.collectArtifacts while it is suspended. When that result arrives, invokeSuspend
 * calls collectArtifacts again.
 */
package app.tools;

import app.agent.tool.AgentContext;
import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CloudRunHelper.collectArtifacts 的挂起状态。
public final class CollectArtifactsState extends ContinuationImpl {
    public AgentContext spilledContext;
    public Object result;
    public Serializable spilledB;
    public Object spilledA;
    public int label;

    @Override
    public Object invokeSuspend(final Object result) {
        // collectArtifacts reads result on re-entry; its four real arguments are passed as null
        // because the saved values live in this object.
        this.result = result;
        this.label |= 0x80000000;
        return CloudRunHelper.collectArtifacts(null, null, null, null, this);
    }

    public CollectArtifactsState(final Continuation completion) {
        super(completion);
    }
}
