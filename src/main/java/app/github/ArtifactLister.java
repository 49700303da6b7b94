/*
 * Lists the artifacts of one workflow run. It GETs /repos/{repo}/actions/runs/{runId}/artifacts
 * through GitHubClient.execute in RUN scope, parses the body with GitHubClient's shared Json
 * instance and reads its "artifacts" array. Each object entry with a numeric id becomes an
 * ArtifactInfo, with defaults for the other fields, and every other entry is dropped. HTTP errors
 * from execute propagate, while parse failures only empty the result. The static list runs the
 * body directly on the caller's thread.
 */
package app.github;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 列运行产物（artifacts）。响应解析失败时返回空列表。
 */
public final class ArtifactLister extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GitHubClient api;

    public final String repo;

    public final long runId;

    public ArtifactLister(GitHubClient api, String str, long j, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.runId = j;
    }

    /** Runs the listing on the calling thread; the body never suspends. */
    public static List<ArtifactInfo> list(GitHubClient api, String repo, long runId) {
        // The null completion is never used, because invokeSuspend returns its value directly; the
        // cast holds because every path returns a List.
        return (List<ArtifactInfo>) new ArtifactLister(api, repo, runId, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Copies the captured fields into a new instance bound to completion; value is ignored.
        return new ArtifactLister(this.api, this.repo, this.runId, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope or the cast fails; the fresh instance runs
        // with Unit as its resume value.
        return ((ArtifactLister) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String str = "/repos/" + this.repo + "/actions/runs/" + this.runId + "/artifacts";
        // The call sits outside the try below, so HTTP failures raised by execute reach the caller
        // rather than becoming an empty list.
        HttpResponse response = this.api.execute(this.api.request("GET", str), false, RequestScope.RUN);
        String body = response.body;
        Object parsed;
        // The try covers malformed JSON, a root that is not an object, and an "artifacts" value
        // that is not an array; each becomes a Failure.
        try {
            kotlinx.serialization.json.JsonElement artifactsElement = (kotlinx.serialization.json.JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(GitHubClient.json.parseToJsonElement(body)).get("artifacts");
            if (artifactsElement != null) {
                parsed = kotlinx.serialization.json.JsonElementKt.getJsonArray(artifactsElement);
            } else {
                parsed = null;
            }
        } catch (Throwable e) {
            // The Failure marker is used only by the instanceof test below, which maps it to null
            // exactly like a missing key.
            parsed = kotlin.ResultKt.createFailure(e);
        }
        kotlinx.serialization.json.JsonArray array = (kotlinx.serialization.json.JsonArray) (parsed instanceof kotlin.Result.Failure ? null : parsed);
        Object arts;
        if (array == null) {
            // A missing or unparsable array yields Kotlin's shared, read-only empty list, not a
            // fresh ArrayList.
            arts = kotlin.collections.EmptyList.INSTANCE;
        } else {
            ArrayList list = new ArrayList<>();
            for (kotlinx.serialization.json.JsonElement element : array) {
                kotlinx.serialization.json.JsonObject item;
                // Entries that are not JSON objects become null and are skipped.
                if (element instanceof kotlinx.serialization.json.JsonObject) {
                    item = (kotlinx.serialization.json.JsonObject) element;
                } else {
                    item = null;
                }
                ArtifactInfo artifactInfo;
                kotlinx.serialization.json.JsonElement idElement;
                Long id;
                // An entry is kept only if "id" is a primitive whose content parses as a long: id
                // 12 or "12" both give 12, while "abc" or null drop the entry.
                if (item != null && (idElement = (kotlinx.serialization.json.JsonElement) item.get("id")) != null && (id = kotlinx.serialization.json.JsonElementKt.getLongOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(idElement))) != null) {
                    long idValue = id;
                    kotlinx.serialization.json.JsonElement nameElement = (kotlinx.serialization.json.JsonElement) item.get("name");
                    String name;
                    if (nameElement != null) {
                        // contentOrNull gives null for a JSON null, so a missing or null name
                        // becomes "" below.
                        name = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(nameElement));
                    } else {
                        name = null;
                    }
                    if (name == null) {
                        name = "";
                    }
                    kotlinx.serialization.json.JsonElement sizeElement = (kotlinx.serialization.json.JsonElement) item.get("size_in_bytes");
                    Long sizeValue;
                    long size;
                    // A missing or non-numeric size_in_bytes defaults to 0.
                    if (sizeElement != null && (sizeValue = kotlinx.serialization.json.JsonElementKt.getLongOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(sizeElement))) != null) {
                        size = sizeValue;
                    } else {
                        size = 0L;
                    }
                    kotlinx.serialization.json.JsonElement expiredElement = (kotlinx.serialization.json.JsonElement) item.get("expired");
                    Boolean expiredValue;
                    boolean expired;
                    // A missing or non-boolean "expired" defaults to false.
                    if (expiredElement != null && (expiredValue = kotlinx.serialization.json.JsonElementKt.getBooleanOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(expiredElement))) != null) {
                        expired = expiredValue;
                    } else {
                        expired = false;
                    }
                    // The constructor takes id, size, name, expired, which differs from the order
                    // the fields are read in.
                    artifactInfo = new ArtifactInfo(idValue, size, name, expired);
                } else {
                    artifactInfo = null;
                }
                if (artifactInfo != null) {
                    list.add(artifactInfo);
                }
            }
            arts = list;
        }
        // Artifacts keep the order of the response array.
        return arts;

    }

}
