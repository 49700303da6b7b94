package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/**
 * 找最近一次 workflow_dispatch 触发的匹配运行。仓库或 workflow 名无效时返回 null。
 * [branch] 非空白时只留同分支（或分支为空白）的运行。
 * [afterRunId] 非空时取 id 大于它的运行里 id 最大的一条；为空则取创建时间不早于
 * [timestamp] − 90000 的运行里最新的一条。
 */
public final class RunFinder extends q2.i_2 implements Function2 {
    public final String repo;

    public final String workflow;

    public final GitHubClient api;

    public final String branch;

    public final long timestamp;

    public final Long afterRunId;

    public RunFinder(String repo, String workflow, GitHubClient api, String branch, long timestamp, Long afterRunId, o2.d_2 completion) {
        super(2, completion);
        this.repo = repo;
        this.workflow = workflow;
        this.api = api;
        this.branch = branch;
        this.timestamp = timestamp;
        this.afterRunId = afterRunId;
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 completion) {
        RunFinder runFinder = new RunFinder(this.repo, this.workflow, this.api, this.branch, this.timestamp, this.afterRunId, completion);
        return runFinder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RunFinder) c((F2.x_2) object, (o2.d_2) object2)).f(k2.B.a);
    }

    @Override
    public final Object f(Object result) {
        try {
            k2.a_2.e(result);
            String str = GitHubRefs.extractRepoSlug(this.repo);
            Object obj = null;
            // Invalid repo or workflow names return null rather than throwing, unlike the
            // dispatcher.
            if (str == null) {
                return null;
            }
            String str3 = GitHubRefs.extractWorkflowFileName(this.workflow);
            if (str3 == null) {
                return null;
            }
            // Only the 20 newest workflow_dispatch runs are fetched, so a match older than that
            // page is never found.
            String wfPath = "/repos/" + str + "/actions/workflows/" + str3 + "/runs?event=workflow_dispatch&per_page=20";
            if (!C2.p_2.y0(this.branch)) {
                // The branch is URL-encoded because branch names may hold characters such as '/'
                // or '#'.
                wfPath = wfPath + "&branch=" + URLEncoder.encode(this.branch, "UTF-8");
            }
            HttpResponse response = GitHubClient.execute(this.api, this.api.request("GET", wfPath), false, RequestScope.RUN, 2);
            Iterable runs = GitHubClientCompanion.parseRunList(response.body);

            final ArrayList candidates = new ArrayList<>();
            for (Object element : runs) {
                final CloudRunRecord it = (CloudRunRecord) element;
                // A run with a blank headBranch is kept even when a branch is asked for, since its
                // branch cannot be ruled out.
                if (!C2.p_2.y0(this.branch) && !C2.p_2.y0(it.headBranch) && !w2.o_2.a(it.headBranch, this.branch)) {
                    continue;
                }
                candidates.add(element);
            }
            if (candidates.isEmpty()) return null;
            // With afterRunId set the time window is ignored; ids larger than it mark runs created
            // after a known run.
            if (this.afterRunId != null) {
                final Long after = this.afterRunId;
                ArrayList newer = new ArrayList<>();
                for (Object element : candidates) {
                    // Strictly greater: the run equal to afterRunId itself is never returned.
                    if (((CloudRunRecord) element).id > after) {
                        newer.add(element);
                    }
                }
                Iterator iterator2 = newer.iterator();
                if (iterator2.hasNext()) {
                    obj = iterator2.next();
                    long bestId = ((CloudRunRecord) obj).id;
                    while (iterator2.hasNext()) {
                        Object next = iterator2.next();
                        long id = ((CloudRunRecord) next).id;
                        if (bestId < id) {
                            obj = next;
                            bestId = id;
                        }
                    }
                }
                return obj;
            }
            // Runs created up to 90000 before timestamp still count, e.g. timestamp 1000000
            // accepts createdAt ≥ 910000; this tolerates clock skew between device and server.
            final long earliest = this.timestamp - 90000L;
            ArrayList recent = new ArrayList<>();
            for (Object element : candidates) {
                if (((CloudRunRecord) element).createdAt >= earliest) {
                    recent.add(element);
                }
            }
            Iterator iterator2 = recent.iterator();
            if (iterator2.hasNext()) {
                obj = iterator2.next();
                long latest = ((CloudRunRecord) obj).createdAt;
                while (iterator2.hasNext()) {
                    Object next = iterator2.next();
                    long createdAt = ((CloudRunRecord) next).createdAt;
                    // Strict comparison keeps the first run met among equal createdAt values.
                    if (latest < createdAt) {
                        obj = next;
                        latest = createdAt;
                    }
                }
            }
            return obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 把受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
