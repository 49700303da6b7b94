/*
 * Downloads a workflow artifact's zip from the GitHub Actions API to a local file and returns the
 * size of the finished file. It derives a one-off OkHttp client from ApiClient's shared client,
 * builds the request through GitHubClient.request, and turns a non-success status into
 * GitHubClient.createError. The body is streamed into destination after its parent directories are
 * created. The stream and the response are closed on every path, and any failure is rethrown
 * unchecked. The body never suspends, so the whole download finishes inside one invokeSuspend
 * call.
 */
package app.github;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.web.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.jvm.functions.Function2;

/**
 * 下载打包产物：GET artifact zip，流式写入 [destination]，返回写完后的文件大小。
 * 大包最长等 5 分钟。
 */
public final class ArtifactDownloader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GitHubClient api;

    public final String repo;

    /**
     * Goes straight into the request path; it is not checked here.
     */
    public final long artifactId;

    public final File destination;

    public ArtifactDownloader(GitHubClient api, String repo, long artifactId, File destination, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = api;
        this.repo = repo;
        this.artifactId = artifactId;
        this.destination = destination;
    }

    /**
     * Copies the captured fields into a new instance bound to completion; value is ignored.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ArtifactDownloader artifactDownloader = new ArtifactDownloader(this.api, this.repo, this.artifactId, this.destination, completion);
        return artifactDownloader;
    }

    /**
     * The first argument must be a CoroutineScope or the cast fails; the fresh instance then runs
     * with Unit as its resume value.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ArtifactDownloader) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failed Result; Unit passes through.
            kotlin.ResultKt.throwOnFailure(result);
            // 复制共享客户端的配置，只把整次调用的超时放宽到 300 秒
            OkHttpClient base = ApiClient.getClient();
            OkHttpClient.Builder builder = base.newBuilder();
            builder.callTimeout(300L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            // Example: repo "o/r" and artifactId 7 give "/repos/o/r/actions/artifacts/7/zip".
            String path = "/repos/" + this.repo + "/actions/artifacts/" + this.artifactId + "/zip";
            Request request = this.api.request("GET", path).build();
            Response response = client.newCall(request).execute();
            Throwable failure;
            // Every break out of this labeled block lands at the rethrow below, which closes the
            // response with the failure attached; only the success path returns from inside it.
            download: {
                FileOutputStream stream;
                try {
                    if (!response.isSuccessful()) {
                        // The status, such as 404, is thrown inside the try, so it is caught at
                        // once and routed to the response close before it propagates.
                        throw GitHubClient.createError(response.code(), "下载产物失败", RequestScope.RUN);
                    }
                    File parentFile = this.destination.getParentFile();
                    if (parentFile != null) {
                        // The result of mkdirs is ignored; if the directories cannot be made, the
                        // FileOutputStream constructor below fails instead.
                        parentFile.mkdirs();
                    }
                    // Opening the stream truncates any existing file, so the size returned never
                    // includes earlier content.
                    stream = new FileOutputStream(this.destination);
                } catch (Throwable t) {
                    failure = t;
                    break download;
                }
                try {
                    ResponseBody body = response.body();
                    // With no body, the file has already been truncated and nothing is copied, so
                    // the method returns 0.
                    if (body != null) {
                        // Copies in 8192-byte chunks; the body stream itself is released later,
                        // when the response is closed.
                        kotlin.io.ByteStreamsKt.copyTo(body.byteStream(), stream, 8192);
                    }
                } catch (Throwable t) {
                    try {
                        // closeFinally closes the stream and attaches any close error to t as
                        // suppressed, so t stays the reported failure.
                        kotlin.io.CloseableKt.closeFinally(stream, t);
                        failure = t;
                    } catch (Throwable closeError) {
                        failure = closeError;
                    }
                    break download;
                }
                Long size;
                try {
                    // The stream is closed before the length is read, so every written byte is
                    // flushed and counted.
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                    long length = this.destination.length();
                    size = Long.valueOf(length);
                } catch (Throwable t) {
                    failure = t;
                    break download;
                }
                // Closes the response on the success path before returning the boxed size.
                kotlin.io.CloseableKt.closeFinally(response, null);
                return size;
            }
            try {
                // Throwing inside try/finally closes the response while passing failure to
                // closeFinally as the cause for any close error.
                throw failure;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable thrown) {
            // Rethrows checked IOExceptions from execute and the file stream without wrapping
            // them.
            throw sneakyThrow(thrown);
        }
    }

    // 把受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable propagates unchanged;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
