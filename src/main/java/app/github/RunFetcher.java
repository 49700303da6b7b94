/*
 * Fetches the details of one workflow run by id through GitHubClient.execute in RUN scope and
 * returns whatever RunRecordParser.parseRunRecord makes of the body. There is no synchronous
 * helper, so it runs only through create and invoke; HTTP errors from execute propagate.
 */
package app.github;

import kotlin.jvm.functions.Function2;

/**
 * 拉单个运行的详情（状态/结论等，不含 jobs）。
 */
public final class RunFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GitHubClient api;

    public final String repo;

    public final long runId;

    public RunFetcher(GitHubClient api, String str, long j, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.runId = j;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Copies the captured fields into a new instance bound to completion; value is ignored.
        return new RunFetcher(this.api, this.repo, this.runId, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope or the cast fails; the fresh instance runs
        // with Unit as its resume value.
        return ((RunFetcher) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Example: repo "o/r" and runId 42 give "/repos/o/r/actions/runs/42"; repo is used as
        // given, with no slug normalisation.
        String str = "/repos/" + this.repo + "/actions/runs/" + this.runId;
        HttpResponse response = this.api.execute(this.api.request("GET", str), false, RequestScope.RUN);
        return RunRecordParser.parseRunRecord(response.body);
    }

}
