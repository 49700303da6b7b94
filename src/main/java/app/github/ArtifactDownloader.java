package app.github;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.web.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * 下载打包产物：GET artifact zip，流式写入 [destination]，返回写完后的文件大小。
 * 大包最长等 5 分钟。
 */
public final class ArtifactDownloader extends q2.i_2 implements Function2 {
    public final GitHubClient api;

    public final String repo;

    public final long artifactId;

    public final File destination;

    public ArtifactDownloader(GitHubClient api, String repo, long artifactId, File destination, o2.d_2 completion) {
        super(2, completion);
        this.api = api;
        this.repo = repo;
        this.artifactId = artifactId;
        this.destination = destination;
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 completion) {
        ArtifactDownloader artifactDownloader = new ArtifactDownloader(this.api, this.repo, this.artifactId, this.destination, completion);
        return artifactDownloader;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ArtifactDownloader) c((F2.x_2) object, (o2.d_2) object2)).f(k2.B.a);
    }

    @Override
    public final Object f(Object result) {
        try {
            k2.a_2.e(result);
            // 复制共享客户端的配置，只把整次调用的超时放宽到 300 秒
            U2.r_2 base = ApiClient.getClient();
            U2.q_2 builder = new U2.q_2();
            builder.a = base.d;
            builder.b = base.e;
            ArrayList interceptors = builder.c;
            l2.r_2.T0(base.f, interceptors);
            ArrayList networkInterceptors = builder.d;
            l2.r_2.T0(base.g, networkInterceptors);
            builder.e = base.h;
            builder.f = base.i;
            builder.g = base.j;
            builder.h = base.k;
            builder.i = base.l;
            builder.j = base.m;
            builder.k = base.n;
            builder.l = base.o;
            builder.m = base.p;
            builder.n = base.q;
            builder.o = base.r;
            builder.p = base.s;
            builder.q = base.t;
            builder.r = base.u;
            builder.s = base.v;
            builder.t = base.w;
            builder.u = base.x;
            builder.v = base.y;
            builder.w = base.z;
            builder.x = base.A;
            builder.y = base.B;
            builder.z = base.C;
            builder.A = base.D;
            // This overrides the call timeout copied just above; it must come after that copy or
            // the shared value would win.
            builder.x = V2.b_2.b(300L, TimeUnit.SECONDS);
            U2.r_2 client = new U2.r_2(builder);
            String path = "/repos/" + this.repo + "/actions/artifacts/" + this.artifactId + "/zip";
            U2.t_2 request = this.api.request("GET", path).e();
            U2.v_2 response = new Y2.g_2(client, request).d();
            Throwable failure;
            download: {
                FileOutputStream stream;
                try {
                    // A non-success status is turned into an error before the file is opened, so a
                    // failed request never creates or truncates the destination.
                    if (!response.c()) {
                        throw GitHubClient.createError(response.g, "下载产物失败", RequestScope.RUN);
                    }
                    File parentFile = this.destination.getParentFile();
                    if (parentFile != null) {
                        // Missing parent directories are created; mkdirs failing is not checked,
                        // so the FileOutputStream open reports it instead.
                        parentFile.mkdirs();
                    }
                    stream = new FileOutputStream(this.destination);
                } catch (Throwable t) {
                    failure = t;
                    break download;
                }
                try {
                    U2.w_2 body = response.j;
                    if (body != null) {
                        // A null body leaves an empty file and a reported size of 0.
                        m1.i_2.p(body.c().y(), stream, 8192);
                    }
                } catch (Throwable t) {
                    try {
                        // On a copy failure the stream is closed with the error attached; if
                        // closing also fails, that close error is what gets thrown.
                        m1.p_2.j(stream, t);
                        failure = t;
                    } catch (Throwable closeError) {
                        failure = closeError;
                    }
                    break download;
                }
                Long size;
                try {
                    m1.p_2.j(stream, null);
                    // The size is read only after the stream is closed, so every buffered byte is
                    // counted.
                    long length = this.destination.length();
                    size = Long.valueOf(length);
                } catch (Throwable t) {
                    failure = t;
                    break download;
                }
                m1.p_2.j(response, null);
                return size;
            }
            // Every failure path ends here: the response is closed with the failure attached, then
            // the failure is rethrown.
            try {
                throw failure;
            } finally {
                m1.p_2.j(response, failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 把受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
