/*
 * Pairs a device with the server: it POSTs the trimmed pairing code and a device name as JSON to
 * the pair path under the base URL, then decodes the reply. A status outside 200 to 299 raises
 * HttpStatusException, a body that does not decode raises ResponseParseException, and a blank
 * token raises ServerException; otherwise the decoded response is returned. The JSON codec comes
 * from the owning ChatApiClient and the HTTP client from ApiClient.
 */
package app.chat;

import com.jalraren.net.model.DshPairRequest;
import com.jalraren.net.model.DshPairResponse;

import app.web.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

public final class PairDeviceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $baseUrl;
    public final ChatApiClient this$0;
    public final String $code;
    public final String $deviceName;

    public PairDeviceLambda(String baseUrl, ChatApiClient client, String code, String deviceName, Continuation continuation) {
        super(2, continuation);
        this.$baseUrl = baseUrl;
        this.this$0 = client;
        this.$code = code;
        this.$deviceName = deviceName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String code = this.$code;
        String deviceName = this.$deviceName;
        PairDeviceLambda lambda = new PairDeviceLambda(this.$baseUrl, this.this$0, code, deviceName, continuation);
        // The scope argument given to create is kept in L$0 of the new instance.
        lambda.L$0 = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            String url = UrlJoiner.join(this.$baseUrl, "/api/v1/devices/pair");
            ChatApiClient client = this.this$0;
            kotlinx.serialization.json.Json json = client.getJson();
            KSerializer serializer = DshPairRequest.Companion.serializer();
            // Only the code is trimmed; the device name is sent as given unless it is blank, so a
            // name of "  " is replaced by the fixed default.
            String code = kotlin.text.StringsKt.trim((CharSequence) this.$code).toString();
            String deviceName = this.$deviceName;
            String device = kotlin.text.StringsKt.isBlank(deviceName) ? "DSH Watch" : deviceName;
            String payload = json.encodeToString(serializer, new DshPairRequest(code, device));
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(url);
            builder.post(okhttp3.RequestBody.Companion.create(payload, ApiClient.jsonMediaType));
            okhttp3.Request request = builder.build();
            okhttp3.OkHttpClient httpClient = ApiClient.getClient();
            okhttp3.Response response = httpClient.newCall(request).execute();
            DshPairResponse pairResponse;
            try {
                // The body is read before the status is checked, so an error response still has
                // its text available for the exception.
                okhttp3.ResponseBody responseBody = response.body();
                String body;
                if (responseBody != null) {
                    body = responseBody.string();
                } else {
                    body = null;
                }
                if (body == null) {
                    body = "";
                }
                // Status comes first, so an error page is reported with its code and body rather
                // than as a parse failure.
                if (!response.isSuccessful()) {
                    throw new HttpStatusException(response.code(), body);
                }
                Object parsed;
                // A decoding error is captured as a failure value instead of being thrown, and the
                // check below turns it into a ResponseParseException whose message holds at most
                // the first 200 characters of the body.
                try {
                    parsed = (DshPairResponse) client.getJson().decodeFromString(DshPairResponse.Companion.serializer(), body);
                } catch (Throwable e) {
                    parsed = ResultKt.createFailure(e);
                }
                if (core.ResultChecks.exceptionOrNull(parsed) != null) {
                    throw new ResponseParseException("配对响应无法解析：".concat(kotlin.text.StringsKt.take(body, 200)));
                }
                pairResponse = (DshPairResponse) parsed;
                if (kotlin.text.StringsKt.isBlank(pairResponse.token)) {
                    String error;
                    // The server's own error text is used when the response carries one; otherwise
                    // a fixed message is used.
                    throw new ServerException((error = pairResponse.error) == null ? "服务端未返回设备令牌" : error);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(response, e);
                }
            }
            CloseableKt.closeFinally(response, null);
            return pairResponse;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PairDeviceLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
