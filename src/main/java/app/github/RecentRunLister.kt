package app.github

import com.jalraren.domain.agent.cloud.CloudRunRecord

/** Lists a workflow's most recent runs, newest first (blocking; call it off the main thread). */
object RecentRunLister {
    @JvmStatic
    fun listRecent(repo: String, workflowFile: String, api: GitHubClient, recentLimit: Int): List<CloudRunRecord> {
        // allowError is false, so a non-2xx status throws before parsing. recentLimit goes
        // straight into per_page, which GitHub caps at 100.
        val response = api.execute(
            api.request("GET", "/repos/$repo/actions/workflows/$workflowFile/runs?per_page=$recentLimit"),
            false,
            RequestScope.WORKFLOW,
        )
        @Suppress("UNCHECKED_CAST")
        return RunRecordParser.parseRunList(response.body) as List<CloudRunRecord>
    }
}
