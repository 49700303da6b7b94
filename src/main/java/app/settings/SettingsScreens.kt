@file:JvmName("SettingsScreens")

package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import runtime.ComposableLambdaFactory
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.credentials.SecureKeyStore
import app.exec.ExecLock
import app.exec.PythonScripts
import app.mcp.settings.SettingsScaffoldContent
import app.mcp.settings.asyncValueUpdater
import app.navigation.BackStack
import app.sync.AppContainer
import app.ui.chat.ActionDialog
import app.ui.chat.TitledSection
import app.ui.agent.ProviderListContent
import app.ui.agent.ShareDialogContent
import app.ui.chat.uiStrings
import app.provider.sync.ConnectionScreen
import app.provider.sync.DeleteProvider
import app.util.DurationFormat
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider
import com.jalraren.data.usage.UsageStore
import com.jalraren.data.usage.clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.launch

// Settings screens whose bodies live in the Java content classes: running and cloud builds (route
// "exec", body SettingsScaffoldContent), token usage (route "usage", body SettingsContent) and the
// provider editor (route "pedit", body ConnectionScreen).

/** Local execution switches and the GitHub Actions cloud-build setup. */
@Composable
fun ExecScreen(container: AppContainer, nav: BackStack) {
    val strings = uiStrings()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings by container.settingsStateHolder.collectAsState()
    val running by ExecLock.shared.runningFlow.collectAsState()
    // Whether the device has a usable sh: null while the check runs.
    val shellState = remember { mutableStateOf<Any?>(null) }
    // Keyed on Unit, so the shell check starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { asyncValueUpdater(shellState) }
    // The cloud-build form starts from the saved settings and token.
    val repoState = remember { mutableStateOf(settings.cloudRepo) }
    val branchState = remember { mutableStateOf(settings.cloudRef) }
    val workflowState = remember { mutableStateOf(settings.cloudWorkflowFile) }
    val tokenState = remember {
        // A token that was never saved shows as an empty field instead of null.
        mutableStateOf(container.credentialStore.read(SecureKeyStore.prefKey("cloud", "githubToken")) ?: "")
    }
    val messageState = remember { mutableStateOf("") }
    @Suppress("UNCHECKED_CAST")
    // A plain generic cast: ComposableLambdaImpl fails Kotlin's function-arity check for `as`.
    val content: @Composable ColumnScope.() -> Unit = ComposableLambdaFactory.create(
        -1125870601,
        SettingsScaffoldContent(
            strings, running, settings, scope, container, context, shellState, PythonScripts.isPythonAvailable(),
            repoState, branchState, workflowState, tokenState, messageState,
        ),
        currentComposer,
    )
    // The back action pops this screen off the back stack.
    TitledSection(strings.runAndBuildLabel(), { nav.pop() }, null, null, content)
}

/** Token usage over a chosen range (today, last 7 days, this month, all), with a clear action. */
@Composable
fun UsageScreen(container: AppContainer, nav: BackStack) {
    val strings = uiStrings()
    val scope = rememberCoroutineScope()
    val records by container.usageStore.writer.collectAsState()
    // Range index: 0 today, 1 last seven days, 2 this month, 3 all.
    val rangeState = remember { mutableIntStateOf(0) }
    // Typed Any? to match the state that SettingsContent takes. Only the value true opens the
    // dialog.
    val confirmClearState: MutableState<Any?> = remember { mutableStateOf(false) }
    val range = rangeState.intValue
    // Recomputed only when the records or the range change. `now` is read at that moment, so an
    // open screen keeps its window until one of those changes.
    val stats = remember(records, range) {
        val now = System.currentTimeMillis()
        val from = when (range) {
            0 -> DurationFormat.startOfDay(now)
            // A rolling seven days back from now, as the token-usage tool counts a week.
            1 -> now - 7L * 86_400_000
            // The instance starts at the current time. Setting the day to 1 keeps the time of day,
            // so the value passes through startOfDay as range 0 does.
            2 -> DurationFormat.startOfDay(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis)
            else -> 0L
        }
        // Ranges 0 to 2 end one millisecond past now. Range 3 has no upper bound, so records
        // stamped after now are counted only there.
        UsageStore.aggregate(records, from, if (range == 3) Long.MAX_VALUE else now + 1)
    }
    @Suppress("UNCHECKED_CAST")
    // A plain generic cast: ComposableLambdaImpl fails Kotlin's function-arity check for `as`.
    val content: @Composable ColumnScope.() -> Unit = ComposableLambdaFactory.create(
        -1125870602, SettingsContent(strings, stats, rangeState, confirmClearState, 7),
        currentComposer,
    )
    TitledSection(strings.tokenUsageLabel(), { nav.pop() }, null, null, content)
    // Compared with true because the state is Any?.
    if (confirmClearState.value == true) {
        // Confirm starts the clear on the screen's scope and closes the dialog at once, without
        // waiting for the clear to finish.
        ActionDialog(
            strings.clearUsageLabel(), strings.clearStatsMessage(),
            { scope.launch { container.usageStore.clear() }; confirmClearState.value = false },
            { confirmClearState.value = false },
        )
    }
}

/**
 * Provider editor: edits the provider with [providerId], or a new OpenAI-compatible provider when
 * the id is null or unknown. Saving and testing happen in the body's cards; this screen holds the
 * form states, the preset picker and the delete confirmation.
 */
@Composable
fun ProviderEditScreen(container: AppContainer, settings: AppSettings, nav: BackStack, providerId: String?) {
    val strings = uiStrings()
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val existing = remember(providerId) { (settings.providers as List<Provider>).firstOrNull { it.id == providerId } }
    // A new provider gets the same kind of id a paired server gets.
    val providerState = remember { mutableStateOf(existing ?: Provider(id = UUID.randomUUID().toString().replace("-", "").take(16))) }
    val apiKeyState = remember {
        // Secrets are read from the credential store under the provider's id, not from the
        // Provider object. A new provider starts with both fields empty.
        mutableStateOf(existing?.let { container.credentialStore.read(SecureKeyStore.prefKey(it.id, "apiKey")) } ?: "")
    }
    val tokenState = remember {
        mutableStateOf(existing?.let { container.credentialStore.read(SecureKeyStore.prefKey(it.id, "token")) } ?: "")
    }
    // The result line of a test or fetch, its error flag, and the running job ("" when idle).
    val messageState = remember { mutableStateOf<String?>(null) }
    val errorState = remember { mutableStateOf(false) }
    val busyState = remember { mutableStateOf("") }
    val customModelState = remember { mutableStateOf("") }
    val presetPickerState = remember { mutableStateOf(false) }
    val customTextEditorState = remember { mutableStateOf(false) }
    val pendingDeleteState = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    // A plain generic cast: ComposableLambdaImpl fails Kotlin's function-arity check for `as`.
    val content: @Composable ColumnScope.() -> Unit = ComposableLambdaFactory.create(
        -1125870603,
        ConnectionScreen(
            strings, messageState, errorState, providerState, apiKeyState, tokenState, nav, scope, container,
            busyState, customModelState, presetPickerState, customTextEditorState, existing, pendingDeleteState,
        ),
        currentComposer,
    )
    // The title depends only on whether the id matched a saved provider.
    TitledSection(if (existing == null) strings.newProviderLabel() else strings.editProviderLabel(), { nav.pop() }, null, null, content)
    if (presetPickerState.value) {
        // The presets (ProviderListContent kind 1): a pick sets the provider's preset and closes.
        AlertDialog(
            onDismissRequest = { presetPickerState.value = false },
            title = { Text(strings.presetLabel()) },
            text = ComposableLambdaFactory.create(-1125870624, ProviderListContent(1, providerState, presetPickerState), currentComposer),
            confirmButton = ComposableLambdaFactory.create(-1125870625, ShareDialogContent({ presetPickerState.value = false }, strings.cancelLabel(), true, strings), currentComposer),
        )
    }
    // Delete needs a saved provider. For a new one, setting the flag shows nothing.
    if (pendingDeleteState.value && existing != null) {
        @Suppress("UNCHECKED_CAST")
        ActionDialog(
            strings.deleteProviderLabel(), strings.deleteConfirmMessage(),
            {
                // Cleared before the launch, so the dialog closes even while the delete is still
                // running on the screen's scope.
                pendingDeleteState.value = false
                scope.launch(block = DeleteProvider(container, existing, nav, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            },
            { pendingDeleteState.value = false },
        )
    }
}
