/*
 * Fetches the plain-text log of one Actions job through GitHubClient.execute in RUN scope and
 * trims it to a tail of at most maxLines lines. The static fetch runs the body directly on the
 * caller's thread, and HTTP errors from execute propagate.
 */
package app.github;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 拉 job 日志后剪尾：只保留最后 [maxLines] 行并加上说明；maxLines ≤ 0 时返回空串。
 */
public final class JobLogFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GitHubClient api;

    public final String repo;

    public final long jobId;

    public final int maxLines;

    public JobLogFetcher(GitHubClient api, String str, long j, int i, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.jobId = j;
        this.maxLines = i;
    }

    /** Fetches the log on the calling thread; the body never suspends. */
    public static String fetch(GitHubClient api, String repo, long jobId, int maxLines) {
        // The null completion is never used, because invokeSuspend returns the string directly.
        return (String) new JobLogFetcher(api, repo, jobId, maxLines, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Copies the captured fields into a new instance bound to completion; value is ignored.
        return new JobLogFetcher(this.api, this.repo, this.jobId, this.maxLines, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope or the cast fails; the fresh instance runs
        // with Unit as its resume value.
        return ((JobLogFetcher) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String str = "/repos/" + this.repo + "/actions/jobs/" + this.jobId + "/logs";
        HttpResponse response = this.api.execute(this.api.request("GET", str), false, RequestScope.RUN);
        String raw = response.body;
        int maxLines = this.maxLines;
        // The request has already been made at this point, so a limit of zero or less still
        // downloads the log before it returns "".
        if (maxLines <= 0) {
            raw = "";
        } else {
            // lines splits on \n, \r\n and \r, and a trailing newline adds a final empty line to
            // the count.
            List<String> lines = kotlin.text.StringsKt.lines(raw);
            // Example: a 500-line log with maxLines 200 returns a header naming 200 and 500,
            // followed by the last 200 lines joined with \n. At or under the limit the body is
            // returned unchanged, line endings included.
            if (lines.size() > maxLines) {
                raw = "…（仅显示最后 " + maxLines + " 行，共 " + lines.size()
                        + " 行）\n" + String.join("\n", kotlin.collections.CollectionsKt.takeLast(lines, maxLines));
            }
        }
        return raw;
    }
}
