/*
 * Pairs the app with a server using a user-entered code, then creates or updates a Provider, saves
 * it along with its token, and reports the result through Compose state. busy is set for the whole
 * call. error holds either the success summary or the failure text. showDialog closes on success
 * and stays open on failure. PairProvider stores the same arguments and forwards them to
 * pairProvider as a launchable suspend block.
 */
package app.pairing

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.strings.AgentViewModel
import app.sync.AppContainer
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

suspend fun pairProvider(
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    container: AppContainer,
    serverUrl: String,
    code: MutableState<String>,
    deviceName: MutableState<String>,
    existing: Provider?,
    strings: AgentViewModel,
    showDialog: MutableState<Boolean>
) {
    busy.value = true
    error.value = null

    // Only the pairDevice call is wrapped here, so an exception thrown inside onSuccess propagates
    // to the caller.
    val result = runCatching {
        container.usageTracker.chatClient.pairDevice(serverUrl, code.value, deviceName.value)
    }

    result.onSuccess { authResult ->
        val effectiveProvider = existing ?: run {
            val id = UUID.randomUUID()
                .toString()
                .replace("-", "")
                .take(16)
            Provider(id = id, name = "DSH 服务器", type = ProviderType.DSH_SERVER)
        }
        // A failed model fetch does not fail pairing; the provider is saved with an empty model
        // list instead.
        val models = runCatching {
            container.usageTracker.chatClient.refreshToken(effectiveProvider, serverUrl, authResult.token)
        }.getOrElse { emptyList() }
        // A default model that is already set is kept. For example, a blank default with models
        // [a, b] becomes a, and it stays blank when no models were fetched.
        val defaultModel = if (effectiveProvider.defaultModel.isBlank()) models.firstOrNull().orEmpty() else effectiveProvider.defaultModel
        // type is forced to DSH_SERVER even when the existing provider had another type.
        val nextProvider = effectiveProvider.copy(
            type = ProviderType.DSH_SERVER,
            pairingServerUrl = serverUrl,
            availableModels = models,
            defaultModel = defaultModel,
            deviceName = deviceName.value,
            lastRefreshAtMs = System.currentTimeMillis()
        )
        container.settingsStore.update(ProviderCommand(nextProvider, 0))
        // The token is stored under a key derived from the provider id, so it follows the id
        // chosen above.
        container.credentialStore.write(SecureKeyStore.prefKey(nextProvider.id, "token"), authResult.token)
        container.credentialStore.write(SecureKeyStore.prefKey(nextProvider.id, "pairing"), null)
        // Clearing the code means it must be entered again before another attempt.
        code.value = ""
        // The success summary goes into error: the paired label, then the model count if any
        // models were fetched, then an expiry shown in the default locale.
        error.value = buildString {
            append(strings.pairedLabel())
            if (models.isNotEmpty()) {
                append(" · 模型 ${models.size} 个")
            }
            // An expiresAt of zero or less leaves the expiry out of the summary.
            if (authResult.expiresAt > 0) {
                append(" · 有效期至 ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(authResult.expiresAt))}")
            }
        }
        showDialog.value = false
    }.onFailure { failure ->
        error.value = "${strings.pairingFailedLabel()}：${failure.message ?: failure.javaClass.simpleName}"
        showDialog.value = true
    }

    busy.value = false
}

/** The pairing job the pairing screen launches. */
class PairProvider(
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val container: AppContainer,
    private val serverUrl: String,
    private val code: MutableState<String>,
    private val deviceName: MutableState<String>,
    private val existing: Provider?,
    private val strings: AgentViewModel,
    private val showDialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        pairProvider(busy, error, container, serverUrl, code, deviceName, existing, strings, showDialog)
}
