package app.credentials;

import androidx.datastore.preferences.core.PreferenceDataStore;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// PreferenceDataStore.updateData 的挂起续体。
public final class WriteSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceDataStore writer;

    public WriteSettingsContinuation(PreferenceDataStore writer, Continuation completion) {
        super(completion);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells updateData that it is being resumed. The null argument is ignored on
        // resumption because the state lives here.
        label |= 0x80000000;
        return writer.updateData(null, this);
    }
}
