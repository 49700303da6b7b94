/*
 * Saves the locals of OpenAiClient.refreshToken across suspension points, in two untyped slots,
 * four strings and two lists; on resume it stores the result, sets the top bit of label and calls
 * refreshToken again with this continuation.
 */
package app.chat;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStreamContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public ArrayList L$4;
    public String L$5;
    public String L$6;
    public ArrayList L$7;
    public Object result;
    public int label;
    public final OpenAiClient this$0;

    public ChatStreamContinuation(OpenAiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshToken(null, null, null, this);
    }
}
