package app.web;

import http.MediaType;
import http.OkHttpClient;

import java.util.regex.Pattern;

import core.Lazy;
import core.ResultHelper;
import media.JsonBuilderKt;
import app.lambdas.LazyFactory;

public abstract class ApiClient {
    public static final MediaType jsonMediaType;
    public static final Lazy client$delegate;

    static {
        // Reading this field makes sure MediaType is initialised first.
        Pattern typePattern = MediaType.typePattern;
        // Built once and shared by every JSON request body.
        jsonMediaType = JsonBuilderKt.toMediaType("application/json; charset=utf-8");
        JsonBuilderKt.toMediaType("text/event-stream");
        // The client is created on the first getClient call and then reused.
        client$delegate = ResultHelper.lazy(new LazyFactory(9));
    }

    public static OkHttpClient getClient() {
        return (OkHttpClient) ApiClient.client$delegate.getValue();
    }
}
