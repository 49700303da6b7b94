package app.pairing;

import F2.x_2;

import H.c0_2;

import app.settings.JsonBuilderKt;
import app.sync.AppContainer;

import com.jalraren.domain.model.Provider;

import k2.B;

import o2.d_2;

import q2.i_2;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that removes a provider from the store and reports completion through two UI
 * states.
 */
public final class UnpairProviderJob extends i_2 implements Function2 {

    public final Provider provider;

    public final AppContainer settings;

    public final c0_2 statusText;

    public final c0_2 busy;

    public UnpairProviderJob(Provider provider2, AppContainer appContainer, c0_2 mutableState, c0_2 mutableState2, d_2 continuation) {
        super(2, continuation);
        this.provider = provider2;
        this.settings = appContainer;
        this.statusText = mutableState;
        this.busy = mutableState2;
    }

    @Override
    public final d_2 c(Object value, d_2 completion) {
        c0_2 mutableState = this.statusText;
        c0_2 mutableState2 = this.busy;
        // Builds a fresh job bound to completion with the same captured values, as each launch
        // needs its own instance.
        return new UnpairProviderJob(this.provider, this.settings, mutableState, mutableState2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UnpairProviderJob job = (UnpairProviderJob) c((x_2) scope, (d_2) completion);
        B unit = B.a;
        job.f(unit);
        return unit;
    }

    @Override
    public final Object f(Object result) {
        // Rethrows if the resumed result holds a failure, so nothing below runs after an error.
        k2.a_2.e(result);

        Provider provider2 = this.provider;
        // A null provider skips the removal but still sets the status and clears busy, so the UI
        // always leaves its busy state.
        if (provider2 != null) {
            this.settings.providerStore.remove(provider2.id);
        }

        this.statusText.setValue("已解除配对");
        JsonBuilderKt.setBooleanState(this.busy, false);

        return B.a;
    }
}
