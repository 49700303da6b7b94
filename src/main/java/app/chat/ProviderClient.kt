package app.chat

import com.jalraren.domain.model.Provider
import kotlinx.coroutines.flow.Flow

/**
 * The calls a chat provider backend offers; suspend methods run one request each, and observeState
 * returns a Flow for one request.
 */
interface ProviderClient {
    /** Lists the model ids the provider offers. */
    suspend fun refreshToken(provider: Provider, baseUrl: String, token: String): List<String>

    /** Tests the connection and returns a one-line summary; a failure throws. */
    suspend fun revokeToken(provider: Provider, baseUrl: String, token: String): String

    /** Runs the connection diagnostics step by step. */
    suspend fun pairDevice(provider: Provider, baseUrl: String, apiKey: String): List<DiagStep>

    /**
     * Streams the reply to one request as ChatEvents. A reply that finishes without a failure ends
     * with DoneEvent.
     */
    fun observeState(request: ChatRequest): Flow<ChatEvent>
}
