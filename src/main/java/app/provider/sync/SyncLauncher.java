package app.provider.sync;

import coroutines.CoroutineRunner;

import com.jalraren.domain.model.Provider;

import base.Unit;

import kotlin.jvm.functions.Function0;

import app.sync.AppContainer;

import scope.ApiKeyState;

/**
 * Click handler that starts a RefreshProvider coroutine in the given scope, then returns at once
 * without waiting for it.
 */
public final class SyncLauncher implements Function0 {
    public final ApiKeyState scope;
    public final AppContainer navigator;
    public final Provider provider;

    public SyncLauncher(ApiKeyState apiKeyState, AppContainer appContainer, Provider provider) {
        this.scope = apiKeyState;
        this.navigator = appContainer;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RefreshProvider refreshProvider = new RefreshProvider(this.navigator, this.provider, null);
        // The mask 3 leaves the context and start arguments at their defaults.
        CoroutineRunner.launch(this.scope, null, null, refreshProvider, 3);
        return Unit.INSTANCE;
    }
}
