package app.chat;

import com.jalraren.net.model.OaiChoice;
import com.jalraren.net.model.OaiChunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Coroutine state for OpenAiClient.readFullResponse, keeping the current chunk and choice across
 * suspensions.
 */
public final class ChunkContinuation extends ContinuationImpl {
    public FlowCollector channel;
    public OaiChunk chunk;
    public OaiChoice choice;
    public Object L$3;
    public Object result;
    public int label;
    public final OpenAiClient this$0;

    public ChunkContinuation(OpenAiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells readFullResponse this is a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFullResponse(null, null, this);
    }
}
