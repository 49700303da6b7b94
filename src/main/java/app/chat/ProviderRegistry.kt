package app.chat

import com.jalraren.domain.model.ProviderType
import kotlinx.serialization.json.Json

/**
 * Holds one client per provider type and hands out the one a provider needs.
 */
class ProviderRegistry(json: Json) {
    val openAiClient = OpenAiClient(json)

    /** The DSH server client; pairing goes through it directly. */
    val chatClient = ChatApiClient(json)

    /**
     * The when has no else, so a new ProviderType will not compile here until it is given one of
     * the two shared clients.
     */
    fun forProvider(type: ProviderType): ProviderClient = when (type) {
        ProviderType.OPENAI_COMPAT -> openAiClient
        ProviderType.DSH_SERVER -> chatClient
    }
}
