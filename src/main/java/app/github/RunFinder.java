/*
 * Finds the run that a workflow_dispatch trigger produced. It normalises repo and workflow with
 * GitHubUrlParser and GETs one page of that workflow's dispatch runs, filtered by branch on the
 * server when a branch is given. The runs are parsed with RunRecordParser.parseRunList, and branch
 * is checked again on the client. A single run is then picked either by id against afterRunId or
 * by start time against timestamp. The static findTriggeredRecord runs the body directly on the
 * caller's thread.
 */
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
public final class RunFinder extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A raw value; only the slug that extractRepoSlug derives from it reaches the URL.
     */
    public final String repo;

    public final String workflow;

    public final GitHubClient api;

    public final String branch;

    /**
     * Compared in the same unit as CloudRunRecord.startedAt.
     */
    public final long timestamp;

    /**
     * Non-null selects id mode and null selects time-window mode.
     */
    public final Long afterRunId;

    public RunFinder(String repo, String workflow, GitHubClient api, String branch, long timestamp, Long afterRunId, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.workflow = workflow;
        this.api = api;
        this.branch = branch;
        this.timestamp = timestamp;
        this.afterRunId = afterRunId;
    }

    /** Looks the run up on the calling thread; the body never suspends. */
    public static CloudRunRecord findTriggeredRecord(String repo, String workflow, GitHubClient api, String branch, long timestamp, Long afterRunId) {
        // The null completion is never used; the result is a CloudRunRecord or null.
        return (CloudRunRecord) new RunFinder(repo, workflow, api, branch, timestamp, afterRunId, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Copies the captured fields into a new instance bound to completion; value is ignored.
        RunFinder runFinder = new RunFinder(this.repo, this.workflow, this.api, this.branch, this.timestamp, this.afterRunId, completion);
        return runFinder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope or the cast fails; the fresh instance runs
        // with Unit as its resume value.
        return ((RunFinder) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            String str = GitHubUrlParser.extractRepoSlug(this.repo);
            Object obj = null;
            // An unusable repo gives null without any network call; an unusable workflow does the
            // same below.
            if (str == null) {
                return null;
            }
            String str3 = GitHubUrlParser.extractWorkflowFileName(this.workflow);
            if (str3 == null) {
                return null;
            }
            // Example: slug "o/r" and file "ci.yml" give
            // "/repos/o/r/actions/workflows/ci.yml/runs?event=workflow_dispatch&per_page=20"; only
            // that single page of at most 20 runs is examined.
            String wfPath = "/repos/" + str + "/actions/workflows/" + str3 + "/runs?event=workflow_dispatch&per_page=20";
            if (!kotlin.text.StringsKt.isBlank(this.branch)) {
                // URLEncoder uses form encoding, so "feature/x" is sent as "feature%2Fx" and
                // spaces become '+'.
                wfPath = wfPath + "&branch=" + URLEncoder.encode(this.branch, "UTF-8");
            }
            HttpResponse response = this.api.execute(this.api.request("GET", wfPath), false, RequestScope.RUN);
            Iterable runs = RunRecordParser.parseRunList(response.body);

            final ArrayList candidates = new ArrayList<>();
            for (Object element : runs) {
                final CloudRunRecord it = (CloudRunRecord) element;
                // With branch "main", a run with ref "dev" is dropped, while runs with ref "main"
                // or a blank ref are kept; a blank branch keeps every run.
                if (!kotlin.text.StringsKt.isBlank(this.branch) && !kotlin.text.StringsKt.isBlank(it.ref) && !kotlin.jvm.internal.Intrinsics.areEqual(it.ref, this.branch)) {
                    continue;
                }
                candidates.add(element);
            }
            // No candidates means no match in either mode.
            if (candidates.isEmpty()) return null;
            if (this.afterRunId != null) {
                final Long after = this.afterRunId;
                ArrayList newer = new ArrayList<>();
                for (Object element : candidates) {
                    // The comparison is strict, so the run whose id equals afterRunId is never
                    // chosen.
                    if (((CloudRunRecord) element).runId > after) {
                        newer.add(element);
                    }
                }
                Iterator iterator2 = newer.iterator();
                // If no run is newer, obj stays null; on equal ids the first one seen wins,
                // because the update uses a strict less-than.
                if (iterator2.hasNext()) {
                    obj = iterator2.next();
                    long bestId = ((CloudRunRecord) obj).runId;
                    while (iterator2.hasNext()) {
                        Object next = iterator2.next();
                        long id = ((CloudRunRecord) next).runId;
                        if (bestId < id) {
                            obj = next;
                            bestId = id;
                        }
                    }
                }
                return obj;
            }
            // Example: timestamp 1000000 gives earliest 910000, so runs started at 905000 are
            // excluded.
            final long earliest = this.timestamp - 90000L;
            ArrayList recent = new ArrayList<>();
            for (Object element : candidates) {
                // The bound is inclusive: a run starting exactly at earliest is still a candidate.
                if (((CloudRunRecord) element).startedAt >= earliest) {
                    recent.add(element);
                }
            }
            Iterator iterator2 = recent.iterator();
            if (iterator2.hasNext()) {
                obj = iterator2.next();
                long latest = ((CloudRunRecord) obj).startedAt;
                while (iterator2.hasNext()) {
                    Object next = iterator2.next();
                    long createdAt = ((CloudRunRecord) next).startedAt;
                    // Continuing the example, runs at 920000 and 950000 pick the one at 950000; on
                    // equal start times the first one seen stays.
                    if (latest < createdAt) {
                        obj = next;
                        latest = createdAt;
                    }
                }
            }
            // Null when no candidate started inside the window.
            return obj;
        } catch (Throwable thrown) {
            // Lets the checked UnsupportedEncodingException that URLEncoder.encode declares, and
            // any other throwable, escape without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // 把受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
