package app.github

import java.net.URLEncoder
import java.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody
import app.web.ApiClient

// Blocking checks and writes the cloud setup runs against a repository (call them off the main
// thread). GitHubClient.probeRepo/probeWorkflow wrap the first two for the agent's tools.

/** Checks that the repository [slug] exists and the token can see it. */
fun probeRepo(slug: String, github: GitHubClient): ProbeResult {
    val response = github.execute(github.request("GET", "/repos/$slug"), true, RequestScope.REPO)
    // A failed status becomes a failed ProbeResult instead of an exception.
    if (response.code !in 200..299) {
        return ProbeResult(false, ErrorMessages.describeError(response.code, response.body, RequestScope.REPO), slug)
    }
    // A body that is not JSON, or has no full_name, falls back to the slug as given.
    val fullName = runCatching {
        GitHubClient.json.parseToJsonElement(response.body).jsonObject["full_name"]?.jsonPrimitive?.contentOrNull
    }.getOrNull() ?: slug
    return ProbeResult(true, "✓ 仓库 $fullName 可以访问", fullName)
}

/** The same check, spelled as the settings screen calls it. */
fun fetchRepoInfo(slug: String, github: GitHubClient): ProbeResult = probeRepo(slug, github)

/** Checks that the workflow file [file] exists in [slug] and is enabled. */
fun workflowStatusCheck(slug: String, file: String, github: GitHubClient): ProbeResult {
    val response = github.execute(
        github.request("GET", "/repos/$slug/actions/workflows/$file"), true, RequestScope.WORKFLOW,
    )
    if (response.code !in 200..299) {
        return ProbeResult(false, ErrorMessages.describeError(response.code, response.body, RequestScope.WORKFLOW), file)
    }
    val state = runCatching {
        GitHubClient.json.parseToJsonElement(response.body).jsonObject["state"]?.jsonPrimitive?.contentOrNull
    }.getOrNull()
    // A missing or unreadable state counts as ready. Only an explicit state other than "active"
    // fails.
    if (state != null && state != "active") {
        return ProbeResult(false, "workflow $file 当前未启用（$state），请在 GitHub 的 Actions 页面启用它。", file)
    }
    return ProbeResult(true, "✓ workflow $file 已就绪", file)
}

/**
 * Creates or updates the file [path] on [branch] with [content]. True when GitHub stored it,
 * false when it refused the write (conflict or validation); other errors throw with their text.
 */
fun commitWorkflow(slug: String, github: GitHubClient, path: String, branch: String, content: String): Boolean {
    val url = "/repos/$slug/contents/$path"
    val existing = github.execute(
        github.request("GET", url + "?ref=" + URLEncoder.encode(branch, "UTF-8")), true, RequestScope.CONTENTS,
    )
    // Only a 200 yields a sha. Any other status, such as 404 for a new file, leads to a create
    // without one.
    val sha = if (existing.code == 200) {
        runCatching {
            GitHubClient.json.parseToJsonElement(existing.body).jsonObject["sha"]?.jsonPrimitive?.contentOrNull
        }.getOrNull()
    } else {
        null
    }
    val payload = buildJsonObject {
        put("message", if (sha == null) "Add $path" else "Update $path")
        // The contents API takes the file as Base64 of its UTF-8 bytes, e.g. "hi" becomes "aGk=".
        put("content", Base64.getEncoder().encodeToString(content.toByteArray(Charsets.UTF_8)))
        put("branch", branch)
        // Updating an existing file needs its current sha; without it GitHub refuses the write.
        if (sha != null) put("sha", sha)
    }
    val response = github.execute(
        github.request("PUT", url).put(payload.toString().toRequestBody(ApiClient.jsonMediaType)),
        true,
        RequestScope.CONTENTS,
    )
    return when (response.code) {
        200, 201 -> true
        // 409 and 422 come back as false. Every other non-2xx status throws with the described
        // error.
        409, 422 -> false
        else -> throw HttpStatusException(
            response.code, ErrorMessages.describeError(response.code, response.body, RequestScope.CONTENTS),
        )
    }
}
