/*
 * Holds the suspended state of SettingsRepository.read between resumptions: two saved repository
 * references, the last result and a state label. On resumption it stores the result, sets the
 * label's sign bit and re-enters read with itself.
 */
package app.credentials;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// SettingsRepository.read 的挂起续体。
public final class ReadSettingsContinuation extends ContinuationImpl {
    public SettingsRepository savedRepository;
    public SettingsRepository savedOwner;
    public Object result;
    public int label;
    public final SettingsRepository repository;

    public ReadSettingsContinuation(SettingsRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.read(this);
    }
}
