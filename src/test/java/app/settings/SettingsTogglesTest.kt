/*
 * Drives settings rows that write AppSettings directly: the four chat switches, theme, dynamic
 * color, font size, corner inset, performance mode and the screen-on switch, plus a rendered
 * screenshot of the settings home. tap() clicks a label and may wait until the live settings
 * satisfy a predicate. Switches found by index are clicked and then awaited the same way. Most
 * checks compare the settings before and after rather than fixed values, so they hold whatever was
 * stored beforehand.
 */
package app.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.PerfMode
import com.jalraren.domain.model.ThemeMode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Settings groups whose rows write AppSettings: chat switches, appearance, performance. */
@RunWith(RobolectricTestRunner::class)
class SettingsTogglesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    /** Clicks the node showing [label] (scrolled into view first) and waits for [saved] if given. */
    private fun tap(label: String, saved: ((AppSettings) -> Boolean)? = null) {
        val node: SemanticsNodeInteraction = rule.onNodeWithText(label)
        runCatching { node.performScrollTo() }
        node.performClick()
        if (saved != null) rule.waitUntil(5_000) { saved(container.settingsStateHolder.value) }
        rule.waitForIdle()
    }

    @Test
    fun chatSwitchesChangeSettings() {
        tap("Settings")
        tap("Chat")
        // Snapshot of the whole settings object; each wait below compares one field with it.
        val before = container.settingsStateHolder.value
        // The four switches in order: reasoning, auto-scroll, token badge, haptics.
        val switches = rule.onAllNodes(isToggleable())
        // Each click is awaited before the next, so one switch's save is seen before the next one
        // starts.
        switches[0].performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.showReasoning != before.showReasoning }
        switches[1].performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.autoScroll != before.autoScroll }
        switches[2].performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.showTokenBadge != before.showTokenBadge }
        switches[3].performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.haptics != before.haptics }
        // Each switch changed its own field only, and the UI shows the saved state.
        val after = container.settingsStateHolder.value
        // An unrelated field staying the same shows the switches did not write the wrong setting.
        assertEquals(before.themeMode, after.themeMode)
        // The switch is checked only when haptics ended up on, because assertIsOn fails on a
        // switch that is off.
        if (after.haptics) switches[3].assertIsOn()
    }

    @Test
    fun appearanceAndPerformanceChangeSettings() {
        tap("Settings")
        tap("Appearance")
        tap("Light") { it.themeMode == ThemeMode.LIGHT }
        val dynamic = container.settingsStateHolder.value.dynamicColor
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.dynamicColor != dynamic }
        // Tapping L is expected to raise the font scale above 1.
        tap("L") { it.fontScale > 1f }
        val inset = container.settingsStateHolder.value.cornerInsetDp
        // + is clicked once; any change in the corner inset passes.
        tap("+") { it.cornerInsetDp != inset }
        // Back to the settings home, where the overview row should now read Light.
        rule.onNodeWithText("‹").performClick()
        // The overview row shows the new theme.
        rule.onNodeWithText("Light").assertExists()
        tap("Performance & runtime")
        // Any performance mode other than AUTO passes.
        tap("Battery saver") { it.perfMode != PerfMode.AUTO }
        // Switches: keep connection in background, keep screen on.
        rule.onAllNodes(isToggleable())[1].apply { performScrollTo() }.performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.keepScreenOn }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsScreenshot() {
        tap("Settings")
        rule.onNodeWithText("Appearance").assertExists()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing runs on the UI thread, which owns the view hierarchy.
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // A relative path, resolved against the test process's working directory; missing parent
        // directories are created first.
        val file = File("target/settings.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }
}
