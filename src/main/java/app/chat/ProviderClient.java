package app.chat;

import com.jalraren.domain.model.Provider;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The calls a chat provider backend offers; suspend methods take a Continuation, and observeState
 * returns a Flow for one request.
 */
public interface ProviderClient {
    Object refreshToken(Provider provider, String baseUrl, String token, Continuation continuation);

    Object revokeToken(Provider provider, String baseUrl, String token, Continuation continuation);

    Object pairDevice(Provider provider, String baseUrl, String apiKey, Continuation continuation);

    Flow observeState(ChatRequest request);
}
