package app.sync;

import D1.E_2;
import D1.J_2;

import E1.r_2;

import I2.U_2;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function0;

/**
 * Reads a value from the container each time it is invoked.
 */
public final class LazyServiceProvider implements Function0 {
	public final int kind;
	public final AppContainer container;

	public LazyServiceProvider(AppContainer appContainer, int n) {
		this.kind = n;
        this.container = appContainer;
    }

	@Override
	public final Object invoke() {
        // Reads the current value on every call, so later changes are seen. Kind 2 and any unknown
        // kind both return workspace.n().
        switch (this.kind) {
            case 0:
                {
                    z1.c_2 store = container.credentialStore;
                    // Throws NullPointerException when the credential store is null.
                    store.getClass();
                    return store.b(z1.c_2.f("cloud", "githubToken"));
                }
            case 1:
                return (E_2) container.uiState.getValue();
            case 2:
                return container.workspace.n();
            case 3:
                // Reads settingsStateHolder, which is assigned late in the AppContainer
                // constructor. Invoking kind 3 before that point fails.
                return (AppSettings) ((U_2) container.settingsStateHolder.d).getValue();
            case 4:
                return (J_2) container.themeState.getValue();
            case 5:
                return (r_2) container.mcpToolsState.getValue();
            default:
                return container.workspace.n();
        }
    }
}
