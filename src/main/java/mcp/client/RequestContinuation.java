package mcp.client;

import core.ResultChecks;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for suspending the client's handshake (McpHttpClient.check).
 */
public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final McpHttpClient this$0;

    public RequestContinuation(McpHttpClient mcpHttpClient, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mcpHttpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so check continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object initialize = this.this$0.check(this);
        if (initialize == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return initialize;
        }
        // The suspension marker passes through unchanged; a finished value is wrapped in
        // ResultChecks.
        return ResultChecks.box(initialize);
    }
}
