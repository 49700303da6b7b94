package app.github;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 列运行的 jobs（?filter=latest），连同各自的 steps。响应解析失败时返回空列表。
 */
public final class JobLister extends q2.i_2 implements Function2 {
    public final GitHubClient api;

    public final String repo;

    public final long runId;

    public JobLister(
            GitHubClient api,
            String str,
            long j,
            o2.d_2 completion
    ) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.runId = j;
    }

    @Override
    public final o2.d_2 c(
            Object value,
            o2.d_2 completion
    ) {
        return new JobLister(this.api, this.repo, this.runId, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((JobLister) c((F2.x_2) object, (o2.d_2) object2)).f(k2.B.a);
    }

    @Override
    public final Object f(Object result) {
        k2.a_2.e(result);
        // filter=latest keeps only each job's latest attempt, so rerun jobs are not listed twice.
        String str = "/repos/" + this.repo + "/actions/runs/" + this.runId + "/jobs?filter=latest";
        HttpResponse response = GitHubClient.execute(this.api, this.api.request("GET", str), false, RequestScope.RUN, 2);
        String body = response.body;
        Object parsed;
        // A body that is not a JSON object or lacks "jobs" yields the empty list rather than
        // throwing.
        try {
            R2.m_2 jobsElement = (R2.m_2) R2.n_2.g(GitHubClient.json.c(body)).get("jobs");
            if (jobsElement != null) {
                parsed = R2.n_2.f(jobsElement);
            } else {
                parsed = null;
            }
        } catch (Throwable e) {
            parsed = k2.a_2.b(e);
        }
        final R2.e_2 array = (R2.e_2) (parsed instanceof k2.j_2 ? null : parsed);
        List jobs = l2.t_2.d;
        if (array != null) {
            ArrayList list = new ArrayList<>();
            for (R2.m_2 element : (List<R2.m_2>) array.d) {
                R2.x_2 item;
                if (element instanceof R2.x_2) {
                    item = (R2.x_2) element;
                } else {
                    item = null;
                }
                JobInfo jobInfo;
                R2.m_2 idElement;
                Long id;
                // Jobs without a numeric id are dropped; jobs are addressed by id when fetching
                // logs.
                if (item != null && (idElement = (R2.m_2) item.get("id")) != null && (id = R2.n_2.i(R2.n_2.h(idElement))) != null) {
                    long idValue = id;
                    R2.m_2 nameElement = (R2.m_2) item.get("name");
                    String name;
                    if (nameElement != null) {
                        name = R2.n_2.d(R2.n_2.h(nameElement));
                    } else {
                        name = null;
                    }
                    String jobName = name == null ? "" : name;
                    R2.m_2 statusElement = (R2.m_2) item.get("status");
                    String status;
                    if (statusElement != null) {
                        status = R2.n_2.d(R2.n_2.h(statusElement));
                    } else {
                        status = null;
                    }
                    // Missing status or conclusion becomes an empty string; conclusion stays null
                    // in the JSON while a job is still running.
                    String jobStatus = status == null ? "" : status;
                    R2.m_2 conclusionElement = (R2.m_2) item.get("conclusion");
                    String conclusion;
                    if (conclusionElement != null) {
                        conclusion = R2.n_2.d(R2.n_2.h(conclusionElement));
                    } else {
                        conclusion = null;
                    }
                    if (conclusion == null) {
                        conclusion = "";
                    }
                    Object stepsValue = item.get("steps");
                    R2.e_2 stepsArray;
                    // A "steps" value that is not an array gives no steps rather than an error.
                    if (stepsValue instanceof R2.e_2) {
                        stepsArray = (R2.e_2) stepsValue;
                    } else {
                        stepsArray = null;
                    }
                    List steps;
                    if (stepsArray != null) {
                        ArrayList stepList = new ArrayList<>();
                        steps = stepList;
                        for (R2.m_2 stepElement : (List<R2.m_2>) stepsArray.d) {
                            R2.x_2 stepItem;
                            if (stepElement instanceof R2.x_2) {
                                stepItem = (R2.x_2) stepElement;
                            } else {
                                stepItem = null;
                            }
                            StepInfo stepInfo;
                            // Non-object step entries are skipped, so the list may be shorter than
                            // the raw steps array.
                            if (stepItem == null) {
                                stepInfo = null;
                            } else {
                                R2.m_2 stepNameElement = (R2.m_2) stepItem.get("name");
                                String stepName = stepNameElement != null ? R2.n_2.d(R2.n_2.h(stepNameElement)) : null;
                                R2.m_2 stepConclusionElement = (R2.m_2) stepItem.get("conclusion");
                                String stepConclusion = stepConclusionElement != null ? R2.n_2.d(R2.n_2.h(stepConclusionElement)) : null;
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
                        // With no steps array, steps reuses the shared empty list held in jobs.
                        steps = jobs;
                    }
                    jobInfo = new JobInfo(idValue, jobName, jobStatus, conclusion, steps);
                } else {
                    jobInfo = null;
                }
                if (jobInfo != null) {
                    list.add(jobInfo);
                }
            }
            jobs = list;
        }
        return jobs;

    }

}
