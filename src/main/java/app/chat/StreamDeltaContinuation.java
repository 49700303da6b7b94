/*
 * Resumes ChatApiClient.processSingleResponse after it suspends: the stored result and a label
 * with its top bit set travel back through a call that passes null for the other two arguments, so
 * all of the saved state is read from these fields.
 */
package app.chat;

import com.jalraren.net.model.OaiDelta;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Coroutine state for ChatApiClient.processSingleResponse, keeping the collector and the current delta alive
 * across suspensions.
 */
public final class StreamDeltaContinuation extends ContinuationImpl {
    public FlowCollector channel;
    public Object L$1;
    public OaiDelta delta;
    public Object result;
    public int label;
    public final ChatApiClient this$0;

    public StreamDeltaContinuation(ChatApiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processSingleResponse(null, null, this);
    }
}
