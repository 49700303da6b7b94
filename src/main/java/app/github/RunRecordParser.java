/*
 * Converts workflow-run JSON into CloudRunRecord values. parseRunList pulls the workflow_runs
 * array out of a list response, turns each object element back into text and hands it to
 * parseRunRecord, which reads each field with fallbacks; parseTimestamp turns the time fields into
 * epoch milliseconds. Missing or null text fields become empty strings and missing numbers become
 * 0, so a sparse object still yields a record.
 */
package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class RunRecordParser {

    /** 把 ISO-8601 时间字段解析成毫秒时间戳；缺失或无法解析时返回 null。 */
    public static Long parseTimestamp(kotlinx.serialization.json.JsonElement element) {
        if (element == null) {
            return null;
        }
        // Only the parse below is guarded: an object or array in this field makes getJsonPrimitive
        // throw, while a JSON null has no content and gives null.
        String raw = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(element));
        if (raw == null) {
            return null;
        }
        Object parsed;
        try {
            // Any text Instant.parse rejects, such as the word yesterday, is caught and mapped to
            // null.
            parsed = Instant.parse(raw).toEpochMilli();
        } catch (Throwable th) {
            parsed = kotlin.ResultKt.createFailure(th);
        }
        return (Long) (parsed instanceof kotlin.Result.Failure ? null : parsed);
    }

    /**
     * Expects the body to be a JSON object; getJsonObject throws when it is not, and nothing here
     * catches it, so the caller receives that exception.
     */
    public static CloudRunRecord parseRunRecord(String body) {
        kotlinx.serialization.json.JsonObject o = kotlinx.serialization.json.JsonElementKt.getJsonObject(GitHubClient.json.parseToJsonElement(body));
        kotlinx.serialization.json.JsonElement idElement = (kotlinx.serialization.json.JsonElement) o.get("id");
        Long idValue;
        long id;
        // A missing id, or one whose content is not a whole number, falls back to 0, so several
        // such runs would share id 0.
        if (idElement != null && (idValue = kotlinx.serialization.json.JsonElementKt.getLongOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(idElement))) != null) {
            id = idValue;
        } else {
            id = 0L;
        }
        kotlinx.serialization.json.JsonElement repository = (kotlinx.serialization.json.JsonElement) o.get("repository");
        kotlinx.serialization.json.JsonElement fullNameElement;
        String fullNameValue;
        // The repository name comes from the nested repository.full_name field; a missing
        // repository or full_name gives an empty string.
        if (repository != null && (fullNameElement = (kotlinx.serialization.json.JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(repository).get("full_name")) != null) {
            fullNameValue = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(fullNameElement));
        } else {
            fullNameValue = null;
        }
        String fullName = fullNameValue == null ? "" : fullNameValue;
        kotlinx.serialization.json.JsonElement nameElement = (kotlinx.serialization.json.JsonElement) o.get("name");
        String nameValue = nameElement == null ? null : kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(nameElement));
        String name = nameValue == null ? "" : nameValue;
        kotlinx.serialization.json.JsonElement pathElement = (kotlinx.serialization.json.JsonElement) o.get("path");
        String pathValue = pathElement == null ? null : kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(pathElement));
        String workflowPath = pathValue == null ? "" : pathValue;
        kotlinx.serialization.json.JsonElement branchElement = (kotlinx.serialization.json.JsonElement) o.get("head_branch");
        String branchValue = branchElement == null ? null : kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(branchElement));
        String branch = branchValue == null ? "" : branchValue;
        kotlinx.serialization.json.JsonElement htmlUrlElement = (kotlinx.serialization.json.JsonElement) o.get("html_url");
        String htmlUrlValue = htmlUrlElement == null ? null : kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(htmlUrlElement));
        String htmlUrl = htmlUrlValue == null ? "" : htmlUrlValue;
        // 开始时间优先取 run_started_at，没有时退回 created_at
        Long jparseTimestamp = parseTimestamp((kotlinx.serialization.json.JsonElement) o.get("run_started_at"));
        // When created_at is also missing or neither field parses, the start time becomes 0, the
        // lowest value any record can get here.
        if (jparseTimestamp == null) {
            jparseTimestamp = parseTimestamp((kotlinx.serialization.json.JsonElement) o.get("created_at"));
            if (jparseTimestamp == null) {
                jparseTimestamp = 0L;
            }
        }
        long j = jparseTimestamp;
        Long jparseTimestamp2 = parseTimestamp((kotlinx.serialization.json.JsonElement) o.get("updated_at"));
        // updated_at has no fallback field; a missing or unparsable value gives 0.
        long timestamp = jparseTimestamp2 == null ? 0L : jparseTimestamp2.longValue();
        kotlinx.serialization.json.JsonElement statusElement = (kotlinx.serialization.json.JsonElement) o.get("status");
        String statusValue = statusElement == null ? null : kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(statusElement));
        String status = statusValue == null ? "" : statusValue;
        kotlinx.serialization.json.JsonElement conclusionElement = (kotlinx.serialization.json.JsonElement) o.get("conclusion");
        String conclusionValue = conclusionElement == null ? null : kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(conclusionElement));
        String conclusion = conclusionValue == null ? "" : conclusionValue;
        return new CloudRunRecord(id, fullName, name, workflowPath, branch, htmlUrl, j, timestamp, status, conclusion);
    }

    /** 解析 workflow_runs 列表；响应无法解析时返回空列表，跳过不是对象的元素。 */
    public static List parseRunList(String body) {
        Object result;
        try {
            // Everything up to reading the array is guarded: text that is not JSON, a top level
            // that is not an object, or a workflow_runs value that is not an array all end in the
            // catch and give an empty list.
            kotlinx.serialization.json.JsonElement jsonElement = (kotlinx.serialization.json.JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(GitHubClient.json.parseToJsonElement(body)).get("workflow_runs");
            if (jsonElement != null) {
                result = kotlinx.serialization.json.JsonElementKt.getJsonArray(jsonElement);
            } else {
                // A response with no workflow_runs key also ends in an empty list.
                result = null;
            }
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        kotlinx.serialization.json.JsonArray runs = (kotlinx.serialization.json.JsonArray) (result instanceof kotlin.Result.Failure ? null : result);
        if (runs == null) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList destination = new ArrayList();
        for (kotlinx.serialization.json.JsonElement it : runs) {
            // Elements that are not objects, such as numbers or nulls, are skipped; each object is
            // turned back into JSON text because parseRunRecord takes a string.
            kotlinx.serialization.json.JsonObject runObject = it instanceof kotlinx.serialization.json.JsonObject ? (kotlinx.serialization.json.JsonObject) it : null;
            // This call is outside the try above, so an exception parseRunRecord throws for one
            // run, for example from a nested field of the wrong JSON kind, propagates out of
            // parseRunList.
            CloudRunRecord record = runObject == null ? null : parseRunRecord(runObject.toString());
            if (record != null) {
                destination.add(record);
            }
        }
        return destination;
    }
}
