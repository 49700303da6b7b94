package app.web;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public abstract class ApiClient {
    public static final MediaType jsonMediaType;
    public static final Lazy<OkHttpClient> client$delegate;

    static {
        // Built once and shared by every JSON request body.
        jsonMediaType = MediaType.get("application/json; charset=utf-8");
        MediaType.get("text/event-stream");
        // The client is created on the first getClient call and then reused. Streamed replies
        // (SSE) can pause for a long time between chunks, hence the long read timeout.
        client$delegate = LazyKt.lazy(() -> new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
    }

    public static OkHttpClient getClient() {
        return (OkHttpClient) ApiClient.client$delegate.getValue();
    }
}
