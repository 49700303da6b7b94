package app.provider.sync;

import androidx.compose.runtime.Composer;

import app.chat.ui.ClickHandler;
import app.navigation.BackStack;
import app.sync.AppContainer;

import com.jalraren.domain.model.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import screens.RequestBodies;

/**
 * One row of the provider list: the provider's card, marked when it is the active one. Tapping
 * the card makes the provider active; its edit action opens the provider editor.
 */
public final class ProviderRowContent implements Function4 {
    public final List providers;
    public final String activeProviderId;
    public final AppContainer container;
    public final BackStack backStack;
    public final CoroutineScope scope;

    public ProviderRowContent(List providers, String activeProviderId, AppContainer container, BackStack backStack, CoroutineScope scope) {
        this.providers = providers;
        this.activeProviderId = activeProviderId;
        this.container = container;
        this.backStack = backStack;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object itemScope, Object indexObj, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        int index = ((Number) indexObj).intValue();
        int dirty = changed;
        // When the caller leaves the index's change bits at zero, the composer is asked: 32 means
        // changed, 16 unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Nothing changed and skipping is allowed: the row is left as it is.
        if ((dirty & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Reads from the list captured when this row was built; index must lie within it.
        Provider provider = (Provider) this.providers.get(index);
        Function0 onEdit = new ClickHandler(5, this.backStack, provider);
        Function0 onActivate = new SyncLauncher(this.scope, this.container, provider);
        // equals on the id: an empty activeProviderId marks no row unless a provider's id is also
        // empty.
        boolean active = provider.id.equals(this.activeProviderId);
        RequestBodies.ProviderCard(provider, active, true, onEdit, onActivate, composer, 0);
        return Unit.INSTANCE;
    }
}
