package app.chat

import app.common.ChannelSource
import com.jalraren.domain.model.Provider

class ProviderCallFirst(
    private val serviceHolder: ChannelSource,
    private val provider: Provider,
    private val sessionId: String,
    private val payload: String,
) {
    /**
     * Throws ClassCastException if the held service is not a ProviderClient.
     */
    suspend operator fun invoke() = (serviceHolder.service as ProviderClient).pairDevice(provider, sessionId, payload)
}
