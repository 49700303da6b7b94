/*
 * Starts the app against local provider, GitHub and search servers and checks that the home screen
 * shows the configured provider. @Before starts the servers and points GitHubClient and
 * WebSearchTool at them through values set on the classes. It then writes the provider's key and
 * the provider into the container's stores. The test waits for the home text, dumps the semantics
 * tree, asserts two nodes and saves a screenshot. @After stops all three servers.
 */
package com.jalraren

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import app.github.GitHubClient
import app.tools.WebSearchTool
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.GitHubServer
import standin.ProviderServer
import standin.SearchServer

/**
 * The start command: the app starts as a phone starts it (JalraRenApp, then MainActivity), pointed
 * at the stand-in servers, and shows the home (chat) screen. Prints the UI tree and writes
 * start.png into the build directory.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private lateinit var provider: ProviderServer
    private lateinit var github: GitHubServer
    private lateinit var search: SearchServer

    @Before
    fun startServers() {
        // "sk-standin" matches the key written to the credential store below.
        provider = ProviderServer.start(0, "sk-standin", "123456")
        github = GitHubServer.start(0, "ghp_standin", "standin/site")
        // The search server is seeded with a single page.
        search = SearchServer.start(0, SearchServer.Page("JalraRen", "/jalraren", "A chat agent for small screens"))
        // These are set on the classes, not on an instance, so the redirection holds for the whole
        // JVM. @After does not reset them.
        GitHubClient.baseUrl = github.baseUrl()
        WebSearchTool.searchUrl = search.searchUrl()
        // A provider as the settings screen saves it: the key in the key store, the provider in settings.
        val container = ApplicationProvider.getApplicationContext<JalraRenApp>().container
        container.credentialStore.write(SecureKeyStore.prefKey("standin", "apiKey"), "sk-standin")
        // The id "standin" must match the id used for the key above and the id passed in settings
        // below.
        val standin = Provider(id = "standin", name = "Stand-in", baseUrl = provider.openAiBaseUrl(), defaultModel = "standin-chat")
        runBlocking {
            container.settingsStore.update {
                // The provider list and the id "standin" are passed positionally, so their places
                // in the argument list must follow AppSettings' parameters.
                AppSettings.`copy$default`(it, listOf(standin), "standin", null, false, 0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, 3.inv(), 7)
            }
        }
    }

    @After
    fun stopServers() {
        provider.stop()
        github.stop()
        search.stop()
    }

    @Test
    fun startShowsTheHomeScreen() {
        // Composition is asynchronous, so the test polls for the home text for up to 10 seconds
        // before asserting.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Start vibe coding").fetchSemanticsNodes().isNotEmpty()
        }
        // The tree goes to standard output, where it shows up in the test log.
        println(compose.onRoot().printToString())
        compose.onNodeWithText("Start vibe coding").assertIsDisplayed()
        // The provider chip comes from the container's settings.
        compose.onNodeWithText("Stand-in").assertIsDisplayed()

        val decor = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Uses the buildDir system property when set, otherwise "target" relative to the working
        // directory.
        val out = File(System.getProperty("buildDir") ?: "target", "start.png")
        // parentFile is never null here, because the File was built from a parent path and a child
        // name.
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
