/*
 * Coroutine body that performs one blocking HTTP GET for a page and yields the body as a string.
 * create builds a fresh instance bound to the same url, options and holder, invoke creates one and
 * runs it, and invokeSuspend does the request. On an HTTP error or any thrown failure it writes a
 * failure ToolResult into the shared resultHolder and yields "". The caller has to check the
 * holder to tell a failure apart from a genuinely empty page.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agent.tool.ToolResult;
import app.web.ApiClient;
import app.web.HeaderSanitizer;
import app.web.Sanitized;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单次拉页面：请求失败或出错时把错误结果写入 resultHolder，并返回空串。
 */
public final class FetchPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the coroutine scope handed to create. The body never reads it.
     */
    public Object scope;
    public FetchPageCoroutine(String url, Sanitized options, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.options = options;
        this.resultHolder = resultHolder;
    }
    public final String url;
    public final Sanitized options;
    public final Ref.ObjectRef resultHolder;

    @NonNull
    @Override
    public final Continuation create(Object value, @NonNull Continuation continuation) {
        // Each start gets its own instance, so this object, as first built, is only a template for
        // url, options and holder.
        FetchPageCoroutine coroutine = new FetchPageCoroutine(url, options, resultHolder, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object p1) {
        // The resume value passed in is Unit, because nothing ran before the first step.
        return ((FetchPageCoroutine) create((CoroutineScope) scope, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        // If the coroutine was resumed with a failure, that exception is rethrown here before any
        // request is made.
        ResultKt.throwOnFailure(result);
        String url = this.url;
        Sanitized options = this.options;
        String page;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("User-Agent", "Mozilla/5.0 (Linux; Android 9) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120 Mobile Safari/537.36");
            builder.header("Accept", "text/html");
            // Extra headers from the sanitized options are added after the fixed User-Agent and
            // Accept headers.
            HeaderSanitizer.appendHeaders(builder, options.values);
            OkHttpClient client = ApiClient.getClient();
            builder.get();
            Request request = builder.build();
            // try-with-resources closes the response, and with it the body, on every path out of
            // this block.
            try (Response response = client.newCall(request).execute()) {
                // A non-2xx status still leaves the method normally with an empty page. The only
                // sign of failure is the holder, and the message quotes the status code.
                if (!response.isSuccessful()) {
                    resultHolder.element = app.agent.tool.ToolResultFactory.failure(
                            "搜索失败：HTTP " + response.code() + "（可能被网络环境拦截）");
                    page = "";
                } else {
                    ResponseBody body = response.body();
                    // string() reads the whole body into memory. A missing body counts as an empty
                    // page, not as a failure.
                    page = body != null ? body.string() : "";
                }
            }
        } catch (Throwable failure) {
            String simpleName = failure.getClass().getSimpleName();
            String msg = failure.getMessage();
            // The exception message is cut to 100 characters so the failure text stays short. A
            // null message becomes an empty string.
            String s = StringsKt.take(msg != null ? msg : "", 100);
            resultHolder.element = app.agent.tool.ToolResultFactory.failure(
                    "搜索失败：" + simpleName + " " + s
                            + "。这台设备可能访问不了该搜索服务，请改用 http_fetch 直接抓已知网址，"
                            + "或基于已有知识回答并说明不确定性。");
            return "";
        }
        return page;
    }
}
