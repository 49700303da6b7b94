/*
 * Restart lambda that calls the ProviderCard composable again with the provider, the two booleans
 * and the two handlers saved at construction. This lets a recomposition rerun that one call on its
 * own.
 */
package app.provider.sync;

import com.jalraren.domain.model.Provider;

import screens.RequestBodies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProviderCard implements Function2 {
    public final Provider provider;
    public final boolean connected;
    public final boolean enabled;
    public final Function0 onEdit;
    public final Function0 onRemove;
    public final int flags;

    public ProviderCard(Provider provider, boolean z, boolean z2, Function0 function0, Function0 function02, int i) {
        this.provider = provider;
        this.connected = z;
        this.enabled = z2;
        this.onEdit = function0;
        this.onRemove = function02;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the saved flags before updateChangedFlags converts them for the
        // rerun.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        RequestBodies.ProviderCard(this.provider, this.connected, this.enabled, this.onEdit, this.onRemove, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
