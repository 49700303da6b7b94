/*
 * Runs as the coroutine body behind the unpair button. When a provider is present, it passes a
 * ProviderCommand built from the provider to the settings store's update. It then writes a fixed
 * status text and sets the busy flag to false. It extends SuspendLambda, so invokeSuspend works as
 * a small state machine on label: 0 on the first run and 1 after resuming from a suspended update.
 */
package app.pairing;

import androidx.compose.runtime.MutableState;

import app.sync.AppContainer;

import com.jalraren.domain.model.Provider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UnpairProviderJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the resume point. It is 0 before the first step and 1 once update has been started.
     */
    public int label;

    public final Provider provider;

    public final AppContainer settings;

    public final MutableState statusText;

    public final MutableState busy;

    public UnpairProviderJob(Provider provider2, AppContainer appContainer, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        // Arity 2 matches invoke(scope, completion).
        super(2, continuation);
        this.provider = provider2;
        this.settings = appContainer;
        this.statusText = mutableState;
        this.busy = mutableState2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState mutableState = this.statusText;
        MutableState mutableState2 = this.busy;
        return new UnpairProviderJob(this.provider, this.settings, mutableState, mutableState2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts the body directly with Unit as the initial result.
        UnpairProviderJob job = (UnpairProviderJob) create((CoroutineScope) scope, (Continuation) completion);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);

                Provider provider2 = this.provider;
                // A null provider skips the store update but still writes the same status and
                // clears busy.
                if (provider2 != null) {
                    this.label = 1;
                    // If update suspends, label 1 records where to resume and the suspend marker
                    // is returned to the caller. If update finishes at once, execution falls
                    // through to the writes below.
                    if (this.settings.settingsStore.update(new ProviderCommand(provider2, 2), this) == suspended) {
                        return suspended;
                    }
                }
                break;
            }
            case 1:
                // Rethrows a failed update, so the status text and the busy flag are not written
                // in that case.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the body was resumed without ever being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }

        // Both states are written only after the store update has completed.
        this.statusText.setValue("已解除配对");
        this.busy.setValue(Boolean.FALSE);

        return Unit.INSTANCE;
    }
}
