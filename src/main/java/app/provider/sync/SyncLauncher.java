/*
 * Click handler that starts a provider refresh in the background. Each invoke launches a new
 * coroutine in scope that runs RefreshProvider with navigator and provider, then returns at once
 * without waiting. Repeated invokes start independent coroutines, and a cancelled scope starts
 * nothing that runs.
 */
package app.provider.sync;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.jalraren.domain.model.Provider;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.sync.AppContainer;

public final class SyncLauncher implements Function0 {
    public final CoroutineScope scope;
    public final AppContainer navigator;
    public final Provider provider;

    public SyncLauncher(CoroutineScope apiKeyState, AppContainer appContainer, Provider provider) {
        this.scope = apiKeyState;
        this.navigator = appContainer;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh RefreshProvider is made on each invoke, with null as its third argument.
        RefreshProvider refreshProvider = new RefreshProvider(this.navigator, this.provider, null);
        // The context and start arguments are the defaults.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refreshProvider);
        return Unit.INSTANCE;
    }
}
