package app.settings

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.data.usage.UsageRecord
import com.jalraren.data.usage.add
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Workspace files (browse, preview, share, delete), the token usage page and the about card. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceAndAboutTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    /** Clicks the node showing [label] (scrolled into view first), printing the screen if it is missing. */
    private fun tap(label: String, substring: Boolean = false) {
        try {
            // Polls up to 10 s for the label; on timeout the failure carries a dump of the screen
            // so the missing node can be seen.
            rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(label, substring)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            throw AssertionError("no \"$label\"; screen:\n" + rule.onRoot().printToString(30), e)
        }
        val node = rule.onNodeWithText(label, substring)
        // Scrolling throws for a node outside any scrollable container, so it is best effort and
        // the click still goes ahead.
        runCatching { node.performScrollTo() }
        node.performClick()
        // Lets the screen recompose before the next tap looks for its label.
        rule.waitForIdle()
    }

    @Test
    fun workspaceFilesAreBrowsedPreviewedSharedAndDeleted() {
        // Whichever location is current holds one note.
        for (root in listOf(container.workspaceDir, container.externalWorkspaceDir)) {
            // Both roots get the note because the test does not pick the location; only the
            // current one is browsed.
            root.mkdirs(); File(root, "notes.md").writeText("# Hello\nworkspace")
        }
        // FileProvider keeps the roots of an earlier test's app in a static map.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        tap("Settings"); tap("Files & storage"); tap("Current path")
        // The row offers export (a share chooser) and delete; a tap opens the preview.
        tap("Export")
        // Export starts a chooser; nextStartedActivity takes it off the shadow's queue.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(rule.activity.application).nextStartedActivity?.action)
        tap("notes.md", substring = true)
        // The preview shows the body of the note, whose second line is "workspace".
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("workspace", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Leaves the preview and returns to the file list.
        tap("‹")
        tap("Delete")
        tap("OK")
        // The note of the current location is gone, from the disk and from the list.
        rule.waitUntil(10_000) { listOf(container.workspaceDir, container.externalWorkspaceDir).count { File(it, "notes.md").exists() } == 1 }
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("notes.md", substring = true)).fetchSemanticsNodes().isEmpty() }
        // Clear empties the current location.
        File(container.workspace.root, "site").mkdirs(); File(container.workspace.root, "site/a.txt").writeText("a")
        tap("Refresh")
        tap("Clear")
        tap("OK")
        // list() is null when the root is gone and empty when it was emptied; both count as
        // cleared.
        rule.waitUntil(10_000) { container.workspace.root.list().isNullOrEmpty() }
    }

    @Test
    fun tokenUsageShowsTheTotalsByModelAndIsCleared() {
        val now = System.currentTimeMillis()
        // Ten days back lies outside both today and the last 7 days, so model-b only shows under
        // All time.
        val before = now - 10L * 86_400_000
        // Locale.ROOT keeps the date digits ASCII whatever the default locale is.
        val day = { ms: Long -> SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(ms)) }
        // Recorded as the chat agent records a reply's usage.
        runBlocking {
            container.usageStore.add(UsageRecord(now, day(now), "p", "P", "model-a", 1200, 300, 0, 0.0123, "c1", false))
            container.usageStore.add(UsageRecord(before, day(before), "p", "P", "model-b", 100, 50, 0, 0.001, "c2", false))
        }
        tap("Settings"); tap("Connection & about"); tap("Token usage")
        // Today: one model and one day, with their tokens and cost.
        tap("model-a")
        rule.onNodeWithText(day(now)).assertExists()
        // Today has one model and one day, so 1,200 + 300 = 1,500 tokens at $0.0123 is shown
        // twice.
        assertEquals(2, rule.onAllNodes(androidx.compose.ui.test.hasText("1,500 · \$0.0123")).fetchSemanticsNodes().size)
        tap("All time")
        tap("model-b")
        rule.onNodeWithText(day(before)).assertExists()
        tap("Clear usage")
        tap("OK")
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("No usage yet")).fetchSemanticsNodes().isNotEmpty() }
        // Clearing empties the store as well as the screen.
        assertEquals(0, container.usageStore.getEvents().size)
    }

    @Test
    fun aboutShowsTheVersion() {
        tap("Settings"); tap("Connection & about"); tap("About")
        rule.onNodeWithText("Version").assertExists()
        rule.onNodeWithText("1.6 (14)").assertExists()
        // The tech-stack card lists what the app is and is built with.
        rule.onNodeWithText("Features").performScrollTo().assertExists()
    }
}
