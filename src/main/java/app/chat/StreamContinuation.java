/*
 * Holds the suspended state of ChatApiClient.pairDevice between resumptions. The fields keep
 * intermediate values, and label records where execution continues.
 */
package app.chat;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public Object result;
    public Serializable stream;
    public ArrayList chunks;
    public String text;
    public ArrayList tools;
    public Object value;
    public int label;
    public final ChatApiClient owner;

    public StreamContinuation(ChatApiClient owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // 保存恢复结果并置最高位标记，再重新进入挂起函数
        this.value = result;
        // The sign bit marks this continuation as resuming. pairDevice is passed null arguments
        // because on re-entry it reads its state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pairDevice((com.jalraren.domain.model.Provider) null, null, null, this);
    }

}
