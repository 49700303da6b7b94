/*
 * Casts serviceHolder to ProviderClient on each call and forwards provider, sessionId and payload
 * to its revokeToken method.
 */
package app.chat

import app.chat.ProviderClient
import com.jalraren.domain.model.Provider

class ProviderCallThird(
    private val serviceHolder: Any,
    private val provider: Provider,
    private val sessionId: String,
    private val payload: String,
) {
    suspend operator fun invoke() = (serviceHolder as ProviderClient).revokeToken(provider, sessionId, payload)
}
