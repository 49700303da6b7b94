/*
 * Sends a cancel request for one workflow run of a repository and reports whether the service
 * accepted it. The instance carries the client, repo slug and run id; invoke builds a fresh
 * instance and runs invokeSuspend, which makes the request in a single step with no suspension
 * point.
 */
package app.github;

import kotlin.jvm.functions.Function2;

/** 请求取消一次工作流运行；返回 202 或 204 时视为成功。 */
public final class CancelRunAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GitHubClient $client;
    public final String $repo;
    public final long $runId;

    public CancelRunAction(GitHubClient $client, String $repo, long $runId, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$client = $client;
        this.$repo = $repo;
        this.$runId = $runId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        String str = this.$repo;
        long j = this.$runId;
        return new CancelRunAction(this.$client, str, j, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The repo is expected as an owner/repo slug, so repo a/b with run 42 gives the path
        // /repos/a/b/actions/runs/42/cancel.
        String path = "/repos/" + this.$repo + "/actions/runs/" + this.$runId + "/cancel";
        GitHubClient client = this.$client;
        okhttp3.Request.Builder request = client.request("POST", path);
        request.post(GitHubClient.EMPTY_BODY);
        int code = client.execute(request, true, RequestScope.REPO).code;
        // Any other status, such as 404 or 409, yields false.
        return code == 202 || code == 204;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CancelRunAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
