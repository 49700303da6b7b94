package app.github;

import kotlin.jvm.functions.Function2;

/**
 * 拉单个运行的详情（状态/结论等，不含 jobs）。
 */
public final class RunFetcher extends q2.i_2 implements Function2 {
    public final GitHubClient api;

    public final String repo;

    public final long runId;

    public RunFetcher(GitHubClient api, String str, long j, o2.d_2 completion) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.runId = j;
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 completion) {
        return new RunFetcher(this.api, this.repo, this.runId, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RunFetcher) c((F2.x_2) object, (o2.d_2) object2)).f(k2.B.a);
    }

    @Override
    public final Object f(Object result) {
        // Throws if this step was resumed with a failure instead of running the request.
        k2.a_2.e(result);
        String str = "/repos/" + this.repo + "/actions/runs/" + this.runId;
        // HTTP errors surface from execute as exceptions; the body is parsed without a status
        // check here.
        HttpResponse response = GitHubClient.execute(this.api, this.api.request("GET", str), false, RequestScope.RUN, 2);
        return GitHubClientCompanion.parseRunRecord(response.body);
    }

}
