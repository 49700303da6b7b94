/*
 * Lists a workflow run's jobs together with their steps. Pages of
 * /repos/{repo}/actions/runs/{runId}/jobs?filter=latest are read from page 1 through
 * GitHubClient.execute in RUN scope. Jobs from every page go into one shared list, and paging
 * stops at the first page that has no parsable "jobs" array or an empty one. Each job object with
 * a numeric id becomes a JobInfo whose missing strings become "" and whose steps become StepInfo
 * entries. HTTP errors from execute propagate, while parse failures only end the paging. The
 * static list runs the body directly on the caller's thread.
 */
package app.github;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 列运行的 jobs（?filter=latest），连同各自的 steps。响应解析失败时返回空列表。
 */
public final class JobLister extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GitHubClient api;

    public final String repo;

    public final long runId;

    public JobLister(
            GitHubClient api,
            String repo,
            long runId,
            kotlin.coroutines.Continuation completion
    ) {
        super(2, completion);
        this.api = api;
        this.repo = repo;
        this.runId = runId;
    }

    /** Runs the listing on the calling thread; the body never suspends. */
    public static List<JobInfo> list(GitHubClient api, String repo, long runId) {
        // The null completion is never used, because invokeSuspend returns its value directly; the
        // cast holds because jobs is always a List.
        return (List<JobInfo>) new JobLister(api, repo, runId, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(
            Object value,
            kotlin.coroutines.Continuation completion
    ) {
        // Copies the captured fields into a new instance bound to completion; value is ignored.
        return new JobLister(this.api, this.repo, this.runId, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope or the cast fails; the fresh instance runs
        // with Unit as its resume value.
        return ((JobLister) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Stays the shared empty list if page 1 has no parsable jobs array; once any page parses,
        // it refers to the accumulating list.
        List jobs = kotlin.collections.EmptyList.INSTANCE;
        // One list for all pages; each page appends to it, so earlier pages' jobs survive a later
        // page that fails to parse.
        ArrayList list = new ArrayList<>();
        // The endpoint is paginated; pages are read until one comes back empty.
        for (int page = 1; ; page++) {
        // Example: runId 5 on page 2 gives ".../runs/5/jobs?filter=latest&page=2"; no per_page is
        // sent, so each page holds the server's default number of jobs.
        String path = "/repos/" + this.repo + "/actions/runs/" + this.runId + "/jobs?filter=latest&page=" + page;
        // Every page is a separate request, and an HTTP error on any page aborts the whole
        // listing.
        HttpResponse response = this.api.execute(this.api.request("GET", path), false, RequestScope.RUN);
        String body = response.body;
        Object parsed;
        try {
            kotlinx.serialization.json.JsonElement jobsElement = (kotlinx.serialization.json.JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(GitHubClient.json.parseToJsonElement(body)).get("jobs");
            if (jobsElement != null) {
                parsed = kotlinx.serialization.json.JsonElementKt.getJsonArray(jobsElement);
            } else {
                parsed = null;
            }
        } catch (Throwable e) {
            parsed = kotlin.ResultKt.createFailure(e);
        }
        // A parse failure or a missing "jobs" key gives null, which ends the paging at the check
        // after the loop.
        final kotlinx.serialization.json.JsonArray array = (kotlinx.serialization.json.JsonArray) (parsed instanceof kotlin.Result.Failure ? null : parsed);
        if (array != null) {
            for (kotlinx.serialization.json.JsonElement element : array) {
                kotlinx.serialization.json.JsonObject item;
                if (element instanceof kotlinx.serialization.json.JsonObject) {
                    item = (kotlinx.serialization.json.JsonObject) element;
                } else {
                    item = null;
                }
                JobInfo jobInfo;
                kotlinx.serialization.json.JsonElement idElement;
                Long id;
                // A job is kept only if "id" is a primitive whose content parses as a long; other
                // entries are dropped.
                if (item != null && (idElement = (kotlinx.serialization.json.JsonElement) item.get("id")) != null && (id = kotlinx.serialization.json.JsonElementKt.getLongOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(idElement))) != null) {
                    long idValue = id;
                    kotlinx.serialization.json.JsonElement nameElement = (kotlinx.serialization.json.JsonElement) item.get("name");
                    String name;
                    if (nameElement != null) {
                        name = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(nameElement));
                    } else {
                        name = null;
                    }
                    // Missing or JSON-null names become "".
                    String jobName = name == null ? "" : name;
                    kotlinx.serialization.json.JsonElement statusElement = (kotlinx.serialization.json.JsonElement) item.get("status");
                    String status;
                    if (statusElement != null) {
                        status = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(statusElement));
                    } else {
                        status = null;
                    }
                    // Missing or JSON-null statuses become "".
                    String jobStatus = status == null ? "" : status;
                    kotlinx.serialization.json.JsonElement conclusionElement = (kotlinx.serialization.json.JsonElement) item.get("conclusion");
                    String conclusion;
                    if (conclusionElement != null) {
                        conclusion = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(conclusionElement));
                    } else {
                        conclusion = null;
                    }
                    // A conclusion that is missing or JSON null becomes "".
                    if (conclusion == null) {
                        conclusion = "";
                    }
                    Object stepsValue = item.get("steps");
                    kotlinx.serialization.json.JsonArray stepsArray;
                    // "steps" is used only when it is really an array; any other value is treated
                    // like a missing one.
                    if (stepsValue instanceof kotlinx.serialization.json.JsonArray) {
                        stepsArray = (kotlinx.serialization.json.JsonArray) stepsValue;
                    } else {
                        stepsArray = null;
                    }
                    List steps;
                    if (stepsArray != null) {
                        ArrayList stepList = new ArrayList<>();
                        steps = stepList;
                        for (kotlinx.serialization.json.JsonElement stepElement : stepsArray) {
                            kotlinx.serialization.json.JsonObject stepItem;
                            // Non-object steps are dropped, while object steps are kept even
                            // without a name or conclusion, using "" for each.
                            if (stepElement instanceof kotlinx.serialization.json.JsonObject) {
                                stepItem = (kotlinx.serialization.json.JsonObject) stepElement;
                            } else {
                                stepItem = null;
                            }
                            StepInfo stepInfo;
                            if (stepItem == null) {
                                stepInfo = null;
                            } else {
                                kotlinx.serialization.json.JsonElement stepNameElement = (kotlinx.serialization.json.JsonElement) stepItem.get("name");
                                String stepName = stepNameElement != null ? kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(stepNameElement)) : null;
                                kotlinx.serialization.json.JsonElement stepConclusionElement = (kotlinx.serialization.json.JsonElement) stepItem.get("conclusion");
                                String stepConclusion = stepConclusionElement != null ? kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(stepConclusionElement)) : null;
                                // StepInfo takes the name first, then the conclusion.
                                stepInfo = new StepInfo(stepName == null ? "" : stepName,
                                        stepConclusion == null ? "" : stepConclusion);
                            }
                            if (stepInfo != null) {
                                stepList.add(stepInfo);
                            }
                        }
                    } else {
                        steps = null;
                    }
                    if (steps == null) {
                        // With no steps array, steps uses the shared empty list.
                        steps = kotlin.collections.EmptyList.INSTANCE;
                    }
                    // JobInfo takes id, name, status, conclusion, steps in that order.
                    jobInfo = new JobInfo(idValue, jobName, jobStatus, conclusion, steps);
                } else {
                    jobInfo = null;
                }
                if (jobInfo != null) {
                    list.add(jobInfo);
                }
            }
            // Reassigns the same list object on every page that parses; the assignment only
            // matters for the first one.
            jobs = list;
        }
        // Example: pages 1 and 2 hold jobs and page 3 has "jobs": [], so three requests are made
        // and both pages' jobs are returned. A non-empty page whose entries are all invalid still
        // moves on to the next page.
        if (array == null || array.isEmpty()) {
            break;
        }
        }
        // Jobs are ordered by page, then by position within the page.
        return jobs;

    }

}
