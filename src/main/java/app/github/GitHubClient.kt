package app.github

import app.web.ApiClient
import com.jalraren.domain.agent.cloud.CloudRunRecord
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * GitHub REST client for the Actions jobs. Every request reads the current token through
 * [token] and goes to [baseUrl]; the blocking work runs in the app.github task classes, and the
 * suspend functions here move it onto the IO dispatcher.
 */
class GitHubClient(private val token: () -> String?) {

    /**
     * A blank or whitespace-only token counts as absent. request() then sends no Authorization
     * header, since it trims the token first.
     */
    fun hasToken(): Boolean = !token().isNullOrBlank()

    /** A request builder for [path] (starting with "/") on the API host, with auth headers set. */
    fun request(method: String, path: String): Request.Builder {
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + path)
            .header("Accept", "application/vnd.github+json")
            .header("X-GitHub-Api-Version", "2022-11-28")
        // OkHttp rejects POST, PUT and PATCH without a body, so non-GET requests start with the
        // empty body. post() or put() can replace it later.
        if (method != "GET") builder.method(method, EMPTY_BODY)
        // Trimming keeps pasted whitespace or a trailing newline out of the header value.
        val value = token()?.trim()
        if (!value.isNullOrEmpty()) builder.header("Authorization", "Bearer $value")
        return builder
    }

    /**
     * Runs the request on the shared client and reads the whole body. Unless [allowError], a
     * non-2xx status throws HttpStatusException with the user text for [scope].
     */
    fun execute(
        builder: Request.Builder,
        allowError: Boolean = false,
        scope: RequestScope = RequestScope.REPO,
    ): HttpResponse {
        // use closes the response even when this throws. A missing body reads as empty text.
        ApiClient.getClient().newCall(builder.build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!allowError && !response.isSuccessful) {
                throw HttpStatusException(response.code, ErrorMessages.describeError(response.code, body, scope))
            }
            return HttpResponse(response.code, body)
        }
    }

    /**
     * POSTs a workflow_dispatch event. Returns the new run's id when GitHub reports it, else null.
     * On an error status the exception message ends with GitHub's own message, which
     * WorkflowDispatcher reads to find rejected inputs.
     */
    fun dispatchWorkflow(repo: String, workflowFile: String, ref: String, inputs: Map<*, *>): Long? {
        val payload = buildJsonObject {
            put("ref", ref)
            putJsonObject("inputs") {
                // Every input is sent as a string; a null value becomes JSON null.
                for ((key, value) in inputs) put(key.toString(), value?.toString())
            }
            // Asks GitHub to include the run details in the reply. A blank body or a missing
            // workflow_run_id gives null.
            put("return_run_details", true)
        }
        val builder = request("POST", "/repos/$repo/actions/workflows/$workflowFile/dispatches")
            .post(payload.toString().toRequestBody(ApiClient.jsonMediaType))
        // Errors are allowed here so the text below can have GitHub's own message appended.
        val response = execute(builder, true, RequestScope.WORKFLOW)
        if (response.code !in 200..299) {
            val apiMessage = messageOf(response.body)
            val text = ErrorMessages.describeError(response.code, response.body, RequestScope.WORKFLOW)
            throw HttpStatusException(response.code, if (apiMessage.isNullOrBlank()) text else "$text（GitHub：$apiMessage）")
        }
        if (response.body.isBlank()) return null
        // A non-JSON body or a non-numeric id yields null instead of failing a dispatch that was
        // already accepted.
        return runCatching {
            json.parseToJsonElement(response.body).jsonObject["workflow_run_id"]?.jsonPrimitive?.longOrNull
        }.getOrNull()
    }

    suspend fun workflowInputs(repo: String, workflowFile: String, ref: String): Set<String>? =
        io(WorkflowInputsLoader(repo, workflowFile, this, ref, null))

    suspend fun probeRepo(repo: String): ProbeResult =
        withContext(Dispatchers.IO) { probeRepo(repo, this@GitHubClient) }

    suspend fun probeWorkflow(repo: String, workflowFile: String): ProbeResult =
        withContext(Dispatchers.IO) { workflowStatusCheck(repo, workflowFile, this@GitHubClient) }

    /** Id of the newest run of the workflow, or null when it has none. */
    suspend fun latestRunId(repo: String, workflowFile: String): Long? =
        withContext(Dispatchers.IO) {
            // Asking for one run of a newest-first list gives the latest run. maxOfOrNull returns
            // null when the list is empty.
            RecentRunLister.listRecent(repo, workflowFile, this@GitHubClient, 1)
        }.maxOfOrNull { it.runId }

    /** Dispatches the workflow (see WorkflowDispatcher) and returns the run id if GitHub gave one. */
    suspend fun findRunRecord(repo: String, workflowFile: String, ref: String, inputs: Map<String, String>): Long? =
        io(WorkflowDispatcher(repo, workflowFile, inputs, this, ref, null))

    suspend fun getRun(repo: String, runId: Long): CloudRunRecord = io(RunFetcher(this, repo, runId, null))

    suspend fun fetchRun(repo: String, runId: Long): CloudRunRecord = getRun(repo, runId)

    suspend fun listJobs(repo: String, runId: Long): List<JobInfo> = io(JobLister(this, repo, runId, null))

    suspend fun jobLogTail(repo: String, jobId: Long, lines: Int): String =
        io(JobLogFetcher(this, repo, jobId, lines, null))

    suspend fun cancelRun(repo: String, runId: Long): Boolean = io(CancelRunAction(this, repo, runId, null))

    /** Downloads the artifact zip into [dir]; null when the download fails. */
    suspend fun downloadArtifact(repo: String, artifactId: Long, dir: File): File? {
        val file = File(dir, "artifact-$artifactId.zip")
        // Any failure gives null. The downloaded byte count is dropped, and success returns the
        // target file.
        return runCatching { io<Long>(ArtifactDownloader(this, repo, artifactId, file, null)) }
            .map { file }
            .getOrNull()
    }

    /** Runs one of the app.github task lambdas on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> io(task: Any): T =
        withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> T)

    companion object {
        const val DEFAULT_BASE_URL = "https://api.github.com"

        /** The API host every request goes to; a run may point it at a local stand-in. */
        @JvmField
        @Volatile
        var baseUrl: String = DEFAULT_BASE_URL

        @JvmField
        val json: Json = Json { ignoreUnknownKeys = true }

        @JvmField
        val EMPTY_BODY: RequestBody = ByteArray(0).toRequestBody(null)

        /** The error for a failed request, prefixed by what was being done. */
        @JvmStatic
        fun createError(code: Int, prefix: String, scope: RequestScope): Throwable =
            HttpStatusException(code, "$prefix：" + ErrorMessages.describeError(code, "", scope))

        // Null for a body that is not JSON or has no string "message".
        private fun messageOf(body: String): String? = runCatching {
            json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.contentOrNull
        }.getOrNull()
    }
}
