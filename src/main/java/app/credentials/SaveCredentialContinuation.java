/*
 * Carries the suspended state of SettingsRepository.update: an ObjectRef for the updated value,
 * the last result and a state label. Resumption stores the result, sets the label's sign bit and
 * calls update again, passing itself as continuation.
 */
package app.credentials;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref.ObjectRef;

// SettingsRepository.update 的挂起续体。
public final class SaveCredentialContinuation extends ContinuationImpl {
    public ObjectRef updated;
    public Object result;
    public int label;
    public final SettingsRepository repository;

    public SaveCredentialContinuation(SettingsRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.update(null, this);
    }
}
