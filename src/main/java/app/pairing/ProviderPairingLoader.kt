package app.pairing

import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.strings.AgentViewModel
import app.sync.AppContainer
import com.jalraren.domain.model.Provider
import formatting.DurationFormat
import provider.ProviderType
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

    val result = runCatching {
        container.providers.chatClient.pairDevice(serverUrl, code.value, deviceName.value)
    }

    result.onSuccess { authResult ->
        val effectiveProvider = existing ?: run {
            val id = UUID.randomUUID()
                .toString()
                .replace("-", "")
                .take(16)
            Provider(id = id, name = "DSH 服务器", type = ProviderType.DSH_SERVER)
        }
        // A failed model fetch does not fail the pairing, which goes on with an empty model list.
        val models = runCatching {
            container.providers.chatClient.refreshToken(effectiveProvider, "", authResult.token)
        }.getOrElse { emptyList() }
        // A default the user already set is kept. Only a blank one takes the first model, or an
        // empty string when there are none.
        val defaultModel = if (effectiveProvider.defaultModel.isBlank()) models.firstOrNull().orEmpty() else effectiveProvider.defaultModel
        val nextProvider = effectiveProvider.copy(
            type = ProviderType.DSH_SERVER,
            pairingServerUrl = serverUrl,
            availableModels = models,
            defaultModel = defaultModel,
            deviceName = deviceName.value,
            lastRefreshAtMs = System.currentTimeMillis()
        )
        container.providerStore.emit(MessageDelta(nextProvider, 0))
        // Both entries are keyed by provider id. The token is stored and the pairing entry is
        // overwritten with null.
        container.keyStore.saveValue(SecureKeyStore.prefKey(nextProvider.id, "token"), authResult.token)
        container.keyStore.saveValue(SecureKeyStore.prefKey(nextProvider.id, "pairing"), null)
        code.value = ""
        // The success summary goes into the error state, for example "status · 模型 3 个".
        error.value = buildString {
            append(strings.statusLabel())
            if (models.isNotEmpty()) {
                append(" · 模型 ${models.size} 个")
            }
            // Expiry is shown only when positive.
            if (authResult.expiresAt > 0) {
                append(" · 有效期至 ${DurationFormat.format(authResult.expiresAt)}")
            }
        }
        showDialog.value = false
    }.onFailure { failure ->
        error.value = "${strings.pairingFailure()}：${failure.message ?: failure.javaClass.simpleName}"
        showDialog.value = true
    }

    busy.value = false
}
