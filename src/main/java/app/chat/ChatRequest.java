/*
 * Immutable value holding everything for one chat request. That covers provider, endpoint,
 * credentials, model, prompt and history, sampling settings, streaming flags, reasoning effort, an
 * optional remote session id and tool definitions. equals, hashCode and toString all cover the
 * same sixteen fields in declaration order. toolChoice is one of them even though it is never a
 * constructor argument.
 */
package app.chat;

import com.jalraren.domain.model.Provider;

import com.jalraren.domain.model.ReasoningEffort;

import java.util.List;

import core.HashCodes;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import model.ChatTurn;

public final class ChatRequest {
    public final Provider provider;
    public final String baseUrl;
    public final String apiKey;
    public final String serverToken;
    public final String model;
    public final String systemPrompt;
    public final List<ChatTurn> history;
    public final float temperature;
    public final float topP;
    public final int maxTokens;
    public final boolean stream;
    public final ReasoningEffort reasoningEffort;
    public final boolean usageInStream;
    public final String remoteSessionId;
    public final List<JsonElement> tools;
    public final String toolChoice;

    /**
     * systemPrompt and history are not null-checked. systemPrompt may be null, but hashCode calls
     * history.hashCode(), so history must be non-null for hashing.
     */
    public ChatRequest(Provider provider, String baseUrl, String apiKey, String serverToken, String model, String systemPrompt, List<ChatTurn> history, float temperature, float topP, int maxTokens, boolean stream, ReasoningEffort reasoningEffort, boolean usageInStream, String remoteSessionId, List<JsonElement> tools, int defaultsMask) {
        String remoteSessionId2;
        List<JsonElement> tools2;
        // defaultsMask 的 0x2000、0x4000 位表示 remoteSessionId、tools 取默认值
        if ((defaultsMask & 0x2000) != 0) {
            remoteSessionId2 = "";
        } else {
            remoteSessionId2 = remoteSessionId;
        }
        if ((defaultsMask & 0x4000) != 0) {
            tools2 = CollectionsKt.emptyList();
        } else {
            tools2 = tools;
        }
        // These checks run after the mask has been applied. A null remoteSessionId or tools
        // therefore passes only when its mask bit is set: mask 0x2000 with a null session id
        // stores "".
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(serverToken, "serverToken");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(reasoningEffort, "reasoningEffort");
        Intrinsics.checkNotNullParameter(remoteSessionId2, "remoteSessionId");
        Intrinsics.checkNotNullParameter(tools2, "tools");
        this.provider = provider;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.serverToken = serverToken;
        this.model = model;
        this.systemPrompt = systemPrompt;
        this.history = history;
        this.temperature = temperature;
        this.topP = topP;
        this.maxTokens = maxTokens;
        this.stream = stream;
        this.reasoningEffort = reasoningEffort;
        this.usageInStream = usageInStream;
        this.remoteSessionId = remoteSessionId2;
        this.tools = tools2;
        // Fixed for every request; no constructor argument can change it.
        this.toolChoice = "auto";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatRequest)) return false;
        ChatRequest chatRequest = (ChatRequest) o;

        List list = chatRequest.tools;
        Provider provider = chatRequest.provider;
        if (!Intrinsics.areEqual(this.provider, provider)) return false;
        if (!Intrinsics.areEqual(this.baseUrl, chatRequest.baseUrl)) return false;
        if (!Intrinsics.areEqual(this.apiKey, chatRequest.apiKey)) return false;
        if (!Intrinsics.areEqual(this.serverToken, chatRequest.serverToken)) return false;
        if (!Intrinsics.areEqual(this.model, chatRequest.model)) return false;
        if (!Intrinsics.areEqual(this.systemPrompt, chatRequest.systemPrompt)) return false;
        if (!Intrinsics.areEqual(this.history, chatRequest.history)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // hashCode must agree with this.
        if (Float.compare(this.temperature, chatRequest.temperature) != 0) return false;
        if (Float.compare(this.topP, chatRequest.topP) != 0) return false;
        if (this.maxTokens != chatRequest.maxTokens) return false;
        if (this.stream != chatRequest.stream) return false;
        // Compared by identity, which works for enum constants.
        if (this.reasoningEffort != chatRequest.reasoningEffort) return false;
        if (this.usageInStream != chatRequest.usageInStream) return false;
        if (!Intrinsics.areEqual(this.remoteSessionId, chatRequest.remoteSessionId)) return false;
        if (!Intrinsics.areEqual(this.tools, list)) return false;
        if (!Intrinsics.areEqual(this.toolChoice, chatRequest.toolChoice)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded into the hash one at a time with multiplier 31, in the same order
        // as equals. A field added to equals must also be folded in here, or equal requests could
        // hash differently.
        int hash = HashCodes.ofString(HashCodes.ofString(HashCodes.ofString(HashCodes.ofString(HashCodes.ofString(this.provider.hashCode() * 31, 31, this.baseUrl), 31, this.apiKey), 31, this.serverToken), 31, this.model), 31, this.systemPrompt);
        int result = this.history.hashCode();
        // The history hash is added to the string chain before the float fields continue the
        // chain.
        int roundTrip4 = HashCodes.ofFloat(this.temperature, (result + hash) * 31, 31);
        int roundTrip5 = HashCodes.ofFloat(this.topP, roundTrip4, 31);
        int roundTrip6 = HashCodes.ofInt(this.maxTokens, roundTrip5, 31);
        int roundTrip7 = HashCodes.ofBoolean(roundTrip6, 31, this.stream);
        int token = this.reasoningEffort.hashCode();
        // reasoningEffort is folded in by hand, then usageInStream and remoteSessionId go through
        // the helpers.
        int roundTrip8 = HashCodes.ofString(HashCodes.ofBoolean((token + roundTrip7) * 31, 31, this.usageInStream), 31, this.remoteSessionId);
        int stack5 = this.tools.hashCode();
        int errors6 = this.toolChoice.hashCode();
        // tools and toolChoice close the chain with their own hashCode. Both are non-null after
        // construction.
        return errors6 + ((stack5 + roundTrip8) * 31);
    }

    @Override
    public final String toString() {
        return "ChatRequest(provider=" + this.provider + ", baseUrl=" + this.baseUrl +
                 ", apiKey=" + this.apiKey + ", serverToken=" + this.serverToken +
                 ", model=" + this.model + ", systemPrompt=" + this.systemPrompt +
                 ", history=" + this.history + ", temperature=" + this.temperature +
                 ", topP=" + this.topP + ", maxTokens=" + this.maxTokens +
                 ", stream=" + this.stream + ", reasoningEffort=" + this.reasoningEffort +
                 ", usageInStream=" + this.usageInStream + ", remoteSessionId=" + this.remoteSessionId +
                 ", tools=" + this.tools + ", toolChoice=" + this.toolChoice + ")";
    }

}
