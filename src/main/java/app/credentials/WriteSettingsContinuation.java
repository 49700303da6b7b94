package app.credentials;

import A.SettingsWriter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// SettingsWriter.write 的挂起续体。
public final class WriteSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsWriter writer;

    public WriteSettingsContinuation(SettingsWriter writer, Continuation completion) {
        super(completion);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells write that it is being resumed. The null argument is ignored on
        // resumption because the state lives here.
        label |= 0x80000000;
        return writer.write(null, this);
    }
}
