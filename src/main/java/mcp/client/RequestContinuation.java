package mcp.client;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import result.ResultChecks;

/**
 * Continuation state for suspending McpHttpClient.initialize.
 */
public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final McpHttpClient this$0;

    public RequestContinuation(McpHttpClient mcpHttpClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mcpHttpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so initialize continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object initialize = McpHttpClient.initialize(this.this$0, null, this);
        if (initialize == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return initialize;
        }
        // The suspension marker passes through unchanged; a finished value is wrapped in
        // ResultChecks.
        return new ResultChecks(initialize);
    }
}
