package app.credentials

import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsAndKeysTest {
    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    @Test
    fun settingsAndAKeySurviveARestartOfTheStores() = runBlocking {
        val app = container.app
        // The settings come from raw JSON through decode, and update returns the stored value that
        // the reread is compared with.
        val saved = container.settingsStore.update {
            container.settingsStore.decode(
                """{"fontScale":1.1,"cloudBuildEnabled":true,"cloudRepo":"octo/demo",
                   "mcpServers":[{"id":"s1","name":"Docs","url":"http://127.0.0.1:9/mcp","enabled":true}]}""",
            )
        }
        // Credentials are keyed by an owner id plus a field name. The same key is used both to
        // write and to read.
        val key = SecureKeyStore.prefKey("cloud", "githubToken")
        container.credentialStore.write(key, "ghp_secret")

        // New stores over the same files, as the next start builds them. (The settings DataStore
        // is one instance per file for the whole test process, so a new repository reads it
        // through that instance.)
        assertEquals(saved, SettingsRepository(app, container.json).read())
        // A fresh SecureKeyStore over the same app reads the value from storage, not from this
        // instance.
        assertEquals("ghp_secret", SecureKeyStore(app).read(key))
    }

    @Test
    fun blankValuesRemoveKeysAndClearDropsAProvidersCredentials() {
        val store = container.credentialStore
        store.write(SecureKeyStore.prefKey("p1", "apiKey"), "sk-1")
        store.write(SecureKeyStore.prefKey("p1", "token"), "t-1")
        store.write(SecureKeyStore.prefKey("p2", "apiKey"), "sk-2")
        // A whitespace-only value removes the key instead of storing it, so getToken returns null.
        store.write(SecureKeyStore.prefKey("p2", "token"), "  ")
        assertEquals("sk-1", store.getApiKey("p1"))
        assertNull(store.getToken("p2"))

        // clear drops only p1's entries. The fresh store below shows the removal reached storage,
        // and p2's key is untouched.
        store.clear("p1")
        assertNull(SecureKeyStore(container.app).getApiKey("p1"))
        assertNull(store.getToken("p1"))
        assertEquals("sk-2", store.getApiKey("p2"))
        // Text that no longer parses as settings gives the defaults rather than a crash.
        assertEquals(AppSettings(), container.settingsStore.decode("{not json"))
    }
}
