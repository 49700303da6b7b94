package app.github;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 拉 job 日志后剪尾：只保留最后 [maxLines] 行并加上说明；maxLines ≤ 0 时返回空串。
 */
public final class JobLogFetcher extends q2.i_2 implements Function2 {
    public final GitHubClient api;

    public final String repo;

    public final long jobId;

    public final int maxLines;

    public JobLogFetcher(GitHubClient api, String str, long j, int i, o2.d_2 completion) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.jobId = j;
        this.maxLines = i;
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 completion) {
        return new JobLogFetcher(this.api, this.repo, this.jobId, this.maxLines, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((JobLogFetcher) c((F2.x_2) object, (o2.d_2) object2)).f(k2.B.a);
    }

    @Override
    public final Object f(Object result) {
        k2.a_2.e(result);
        String str = "/repos/" + this.repo + "/actions/jobs/" + this.jobId + "/logs";
        HttpResponse response = GitHubClient.execute(this.api, this.api.request("GET", str), false, RequestScope.RUN, 2);
        String raw = response.body;
        int maxLines = this.maxLines;
        // Any maxLines of zero or below drops the whole log, even a short one.
        if (maxLines <= 0) {
            raw = "";
        } else {
            List lines = C2.p_2.D0(raw);
            // A log with at most maxLines lines is returned unchanged with no header; e.g. 500
            // lines with maxLines 200 gives the header plus lines 301 to 500.
            if (lines.size() > maxLines) {
                raw = "…（仅显示最后 " + maxLines + " 行，共 " + lines.size()
                        + " 行）\n" + l2.l_2.d1(l2.l_2.l1(maxLines, lines), "\n", null, null, null, 62);
            }
        }
        return raw;
    }
}
