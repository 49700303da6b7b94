/*
 * Runs one of several deferred UI actions, chosen by kind, and reads its inputs from the three
 * untyped slots set at construction. Callers must pass slot objects of the types the chosen case
 * casts to, or invoke fails with a ClassCastException. Some cases act at once, such as a clipboard
 * write, state writes or a message send. Others start a coroutine in the given scope and return
 * without waiting. Every case returns Unit.
 */
package app.ui.agent;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.strings.AgentViewModel;
import app.ui.chat2.ChatScreenKt;
import markdown.model.Code;
import app.navigation.BackStack;
import app.changelog.ChatAgent;
import app.changelog.ModeConfig;
import app.changelog.PromptPreset;
import app.mcp.settings.McpServerUpdateAction;
import chat.SettingsResetTask;
import app.chat.ui.BackgroundComputeCoroutine;
import app.chat.ui.EnableAndApplySettingsCoroutine;
import app.sync.AppContainer;
import app.work.UsageSyncTask;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.Provider;

import java.io.File;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.ClipboardManager;

public final class ProviderActionHandler implements Function0 {
    /**
     * Picks the switch case in invoke: values 0 to 8 each have their own case, and any other value
     * runs the export case.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind; for example, kind 4 reads an
     * AppContainer, a BackStack and a MutableState from them, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ProviderActionHandler(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a ModeConfig in first, a Function0 in second and a HapticFeedback
                // in third.
                androidx.compose.ui.hapticfeedback.HapticFeedback feedback = (androidx.compose.ui.hapticfeedback.HapticFeedback) this.third;
                if (((ModeConfig) this.first).enableHaptics) {
                    // Any throwable from the haptic call is wrapped and dropped, so a haptics
                    // failure never stops the action in second; with haptics disabled, that action
                    // still runs.
                    try {
                        hapticfeedback.Haptics.longPress(feedback);
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 copies the code block's text as plain text with no span styles, then
                // passes the same text to the optional callback in third; when third is null, only
                // the copy happens.
                Code codeVar = (Code) this.second;
                String str = codeVar.code;
                androidx.compose.ui.text.AnnotatedString annotatedText = new androidx.compose.ui.text.AnnotatedString(str, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
                ((androidx.compose.ui.platform.AndroidClipboardManager) (ClipboardManager) this.first).setText(annotatedText);
                Function1 function1 = (Function1) this.third;
                if (function1 != null) {
                    function1.invoke(codeVar.code);
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2 launches in the scope with an empty context and default start, handing
                // the coroutine the agent and the settings; invoke returns before the coroutine
                // finishes.
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EnableAndApplySettingsCoroutine((ChatAgent) this.second, (AppSettings) this.third));
                return Unit.INSTANCE;
            case 3:
                // Kind 3 launches a coroutine with the list state and the list from third; as with
                // kind 2, nothing here waits for it.
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundComputeCoroutine((androidx.compose.foundation.lazy.LazyListState) this.second, (List) this.third));
                return Unit.INSTANCE;
            case 4:
                // Kind 4 sends synchronously with the container, the back stack and the text
                // state, so the send completes before Unit is returned.
                ChatScreenKt.sendMessage((AppContainer) this.first, (BackStack) this.second, (MutableState) this.third);
                return Unit.INSTANCE;
            case 5:
                MutableState state = (MutableState) this.second;
                // Only the preset id is replaced (mask 2095103); the dialog flag is
                // closed afterwards.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, null, 0.0f, 0, 0, ((PromptPreset) this.first).id, null, false, false, null, 0.0d, 0.0d, null, 0L, 2095103));
                ((MutableState) this.third).setValue(Boolean.FALSE);
                // Because the provider write comes first, the dialog flag goes false only after
                // the new preset id is already in the state.
                return Unit.INSTANCE;
            case 6:
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingsResetTask((AppContainer) this.second, (BackStack) this.third));
                return Unit.INSTANCE;
            case 7:
                Object companion = McpServerConfig.Companion;
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                // 16-character id taken from a random UUID without dashes
                String id = kotlin.text.StringsKt.take(kotlin.text.StringsKt.replace(uuid, "-", "", false), 16);
                // Servers are numbered from the list size: with two entries in first, the new
                // server is named "MCP 3".
                String name = "MCP " + (((List) this.first).size() + 1);
                java.util.Set emptyList = SetsKt.emptySet();
                // The config goes to the callback in second, wrapped in an update action with code
                // 2; only after that callback returns is the new id written to the state in third.
                McpServerConfig config = new McpServerConfig(id, name, "", false, emptyList, false);
                ((Function1) this.second).invoke(new McpServerUpdateAction(config, 2));
                ((MutableState) this.third).setValue(id);
                return Unit.INSTANCE;
            // Kind 8 sets the Boolean state in second to false first, then launches the usage sync
            // with the container in third; the launch does not wait for the sync.
            case 8:
                ((MutableState) this.second).setValue(Boolean.FALSE);
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UsageSyncTask((AppContainer) this.third));
                return Unit.INSTANCE;
            default:
                // The default case gets the export-failed label from the view model and passes it,
                // with the context from first and the file from second, to O2.b_2.a0.
                String exportText = ((AgentViewModel) this.third).exportFailedLabel();
                Context context = (Context) this.first;
                File file = (File) this.second;
                O2.b_2.a0(context, file, exportText);
                return Unit.INSTANCE;
        }
    }
}
