/*
 * Keeps the suspended state of OpenAiClient.readStream: the client, flow collector and SseReader
 * fields, plus two untyped slots and an int, hold its locals between suspensions, and
 * invokeSuspend re-enters readStream with this object after flagging label.
 */
package app.chat;

import app.web.SseReader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChatSendContinuation extends ContinuationImpl {
    public OpenAiClient client;
    public FlowCollector channel;
    public SseReader source;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public int label;
    public final OpenAiClient this$0;

    public ChatSendContinuation(OpenAiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readStream(null, null, this);
    }
}
