package app.credentials

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.AppSettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * App settings kept as one JSON string under one key of the settings DataStore. [settings] emits
 * the decoded settings on every change; [update] applies a transform inside one edit.
 */
class SettingsRepository(app: JalraRenApp, @JvmField val json: Json) {
    private val dataStore: DataStore<Preferences> = SettingsStore.getSettingsDataStore(app)

    @JvmField
    val settingsKey: Preferences.Key<String> = stringPreferencesKey("app_settings")

    @JvmField
    val settings: Flow<AppSettings> = dataStore.data.map { decode(it[settingsKey]) }

    /** The settings as stored now. */
    suspend fun read(): AppSettings = decode(dataStore.data.first()[settingsKey])

    /** Applies [transform] to the stored settings, writes the result and returns it. */
    suspend fun update(transform: (AppSettings) -> AppSettings): AppSettings {
        // The edit action puts the transformed settings here, so the value returned is the one
        // written in that same edit.
        val updated = Ref.ObjectRef<Any?>()
        @Suppress("UNCHECKED_CAST")
        dataStore.edit(UpdateSettingsAction(this, updated, transform, null) as suspend (MutablePreferences) -> Unit)
        return updated.element as AppSettings
    }

    @Suppress("UNCHECKED_CAST")
    private val serializer: KSerializer<AppSettings> = run {
        val companion: AppSettings.Companion = AppSettings.Companion
        companion.serializer() as KSerializer<AppSettings>
    }

    /** Decodes stored JSON; nothing stored yet, or text that no longer parses, gives the defaults. */
    fun decode(raw: String?): AppSettings {
        if (raw.isNullOrBlank()) return AppSettings()
        // A parse failure is swallowed and gives the defaults. The next update then overwrites the
        // unreadable text.
        return runCatching { json.decodeFromString(serializer, raw) }
            .getOrElse { AppSettings() }
    }
}
