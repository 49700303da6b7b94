package app.chat;

import app.web.SseReader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Coroutine state for ChatApiClient.processStreamResponse; the fields hold locals saved across suspension
 * points so the call can resume where it stopped.
 */
public final class RemoteCallContinuation extends ContinuationImpl {
    public ChatApiClient client;
    public FlowCollector channel;
    public SseReader source;
    public Object L$3;
    public Object result;
    public int label;
    public final ChatApiClient this$0;

    public RemoteCallContinuation(ChatApiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells callRemote this frame is resuming, so it reuses this object
        // instead of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processStreamResponse(null, null, this);
    }
}
