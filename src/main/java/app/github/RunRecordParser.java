package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class RunRecordParser {

    /** 把 ISO-8601 时间字段解析成毫秒时间戳；缺失或无法解析时返回 null。 */
    public static Long parseTimestamp(R2.m_2 element) {
        if (element == null) {
            return null;
        }
        String raw = R2.n_2.d(R2.n_2.h(element));
        if (raw == null) {
            return null;
        }
        Object parsed;
        try {
            parsed = Instant.parse(raw).toEpochMilli();
        } catch (Throwable th) {
            parsed = k2.a_2.b(th);
        }
        // A value that cannot be parsed gives null instead of an exception.
        return (Long) (parsed instanceof k2.j_2 ? null : parsed);
    }

    public static CloudRunRecord parseRunRecord(String body) {
        // This throws when the body is not a JSON object; parseRunList only calls it with objects
        // it has already checked.
        R2.x_2 o = R2.n_2.g(GitHubClient.json.c(body));
        R2.m_2 idElement = (R2.m_2) o.get("id");
        Long idValue;
        long id;
        // A missing or non-numeric id becomes 0, so records lacking an id all compare equal by id.
        if (idElement != null && (idValue = R2.n_2.i(R2.n_2.h(idElement))) != null) {
            id = idValue;
        } else {
            id = 0L;
        }
        R2.m_2 repository = (R2.m_2) o.get("repository");
        R2.m_2 fullNameElement;
        String fullNameValue;
        if (repository != null && (fullNameElement = (R2.m_2) R2.n_2.g(repository).get("full_name")) != null) {
            fullNameValue = R2.n_2.d(R2.n_2.h(fullNameElement));
        } else {
            fullNameValue = null;
        }
        String fullName = fullNameValue == null ? "" : fullNameValue;
        R2.m_2 nameElement = (R2.m_2) o.get("name");
        String nameValue = nameElement == null ? null : R2.n_2.d(R2.n_2.h(nameElement));
        String name = nameValue == null ? "" : nameValue;
        R2.m_2 pathElement = (R2.m_2) o.get("path");
        String pathValue = pathElement == null ? null : R2.n_2.d(R2.n_2.h(pathElement));
        String workflowPath = pathValue == null ? "" : pathValue;
        R2.m_2 branchElement = (R2.m_2) o.get("head_branch");
        String branchValue = branchElement == null ? null : R2.n_2.d(R2.n_2.h(branchElement));
        String branch = branchValue == null ? "" : branchValue;
        R2.m_2 htmlUrlElement = (R2.m_2) o.get("html_url");
        String htmlUrlValue = htmlUrlElement == null ? null : R2.n_2.d(R2.n_2.h(htmlUrlElement));
        String htmlUrl = htmlUrlValue == null ? "" : htmlUrlValue;
        // 开始时间优先取 run_started_at，没有时退回 created_at
        Long jparseTimestamp = parseTimestamp((R2.m_2) o.get("run_started_at"));
        if (jparseTimestamp == null) {
            jparseTimestamp = parseTimestamp((R2.m_2) o.get("created_at"));
            if (jparseTimestamp == null) {
                // When neither time is present startedAt is 0, which sorts such a run as the
                // oldest in FindLatestRunAction.
                jparseTimestamp = 0L;
            }
        }
        long j = jparseTimestamp;
        Long jparseTimestamp2 = parseTimestamp((R2.m_2) o.get("updated_at"));
        long timestamp = jparseTimestamp2 == null ? 0L : jparseTimestamp2.longValue();
        R2.m_2 statusElement = (R2.m_2) o.get("status");
        String statusValue = statusElement == null ? null : R2.n_2.d(R2.n_2.h(statusElement));
        String status = statusValue == null ? "" : statusValue;
        R2.m_2 conclusionElement = (R2.m_2) o.get("conclusion");
        String conclusionValue = conclusionElement == null ? null : R2.n_2.d(R2.n_2.h(conclusionElement));
        String conclusion = conclusionValue == null ? "" : conclusionValue;
        return new CloudRunRecord(id, fullName, name, workflowPath, branch, htmlUrl, j, timestamp, status, conclusion);
    }

    /** 解析 workflow_runs 列表；响应无法解析时返回空列表，跳过不是对象的元素。 */
    public static List parseRunList(String body) {
        Object result;
        try {
            // A missing "workflow_runs" key, an invalid body or a non-array value all end in the
            // empty list.
            R2.m_2 jsonElement = (R2.m_2) R2.n_2.g(GitHubClient.json.c(body)).get("workflow_runs");
            if (jsonElement != null) {
                result = R2.n_2.f(jsonElement);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = k2.a_2.b(th);
        }
        R2.e_2 runs = (R2.e_2) (result instanceof k2.j_2 ? null : result);
        if (runs == null) {
            return l2.t_2.d;
        }
        ArrayList destination = new ArrayList();
        for (R2.m_2 it : (List<R2.m_2>) runs.d) {
            R2.x_2 runObject = it instanceof R2.x_2 ? (R2.x_2) it : null;
            // Each element is serialized back to text and parsed again by parseRunRecord.
            CloudRunRecord record = runObject == null ? null : parseRunRecord(runObject.toString());
            if (record != null) {
                destination.add(record);
            }
        }
        return destination;
    }
}
