package app.sync;

import app.agent.tool.ToolRegistry;
import app.changelog.DeviceProfile;
import app.changelog.ModeConfig;
import app.credentials.SecureKeyStore;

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
        // kind both return the workspace root path.
        switch (this.kind) {
            case 0:
                {
                    SecureKeyStore store = container.credentialStore;
                    // Throws NullPointerException when the credential store is null.
                    store.getClass();
                    return store.read(SecureKeyStore.prefKey("cloud", "githubToken"));
                }
            case 1:
                return (DeviceProfile) container.uiState.getValue();
            case 2:
                return container.workspace.getRootPath();
            case 3:
                // Reads settingsStateHolder, which is assigned late in the AppContainer
                // constructor. Invoking kind 3 before that point fails.
                return (AppSettings) container.settingsStateHolder.getValue();
            case 4:
                return (ModeConfig) container.themeState.getValue();
            case 5:
                return (ToolRegistry) container.mcpToolsState.getValue();
            default:
                return container.workspace.getRootPath();
        }
    }
}
