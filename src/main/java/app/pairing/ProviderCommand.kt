package app.pairing

import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider

/**
 * A settings change for one provider. Mode 2 removes it (the active id moves to the first provider
 * left); every other mode puts it in place of the provider with the same id, or appends it. Modes
 * 0 (paired) and 1 (saved with its credential) also make it the active provider; mode 3 leaves the
 * active provider as it is.
 */
class ProviderCommand(
    private val provider: Provider,
    private val mode: Int,
) : (AppSettings) -> AppSettings {
    override fun invoke(settings: AppSettings): AppSettings {
        @Suppress("UNCHECKED_CAST")
        val list = ArrayList<Provider>(settings.providers as List<Provider>)
        var activeId: String = settings.activeProviderId
        if (mode == 2) {
            // Removes every entry with that id, not only the first.
            list.removeAll { it.id == provider.id }
            // If the removed provider was active, the first one left becomes active. With none
            // left, the id becomes empty.
            if (activeId == provider.id) activeId = list.firstOrNull()?.id.orEmpty()
        } else {
            val index = list.indexOfFirst { it.id == provider.id }
            // A replaced provider keeps its position; a new one goes last.
            if (index >= 0) list[index] = provider else list.add(provider)
            if (mode == 0 || mode == 1) activeId = provider.id
        }
        // Every flag bit but those of providers and activeProviderId keeps the current value.
        return AppSettings.`copy$default`(
            settings, list, activeId, null, false, 0f, null, 0, 0, false, false, false, false, false, false, null,
            null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null,
            null, false, null, 0x7FFFFFFF and 3.inv(), 7,
        )
    }
}
