/*
 * Holds the suspension state of PluginPipeline.runHooks. Its fields keep the locals that must
 * survive a suspension, label records the resume point, and owner is the pipeline to re-enter.
 */
package app.plugin;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PickStrategiesContinuation extends ContinuationImpl {
    public PluginPipeline pipeline;
    public ToolResult toolResult;
    public ObjectRef textRef;
    public Iterator iterator;
    public Plugin plugin;
    public ObjectRef resultRef;
    public Object result;
    public int label;
    public final PluginPipeline owner;

    public PickStrategiesContinuation(PluginPipeline pluginPipeline, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pluginPipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so runHooks reads its
        // state from this object rather than from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runHooks(null, this);
    }
}
