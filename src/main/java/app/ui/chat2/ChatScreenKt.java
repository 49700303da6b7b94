/*
 * Composes the chat input screen and handles sending its text. `ChatScreen` keeps the input text,
 * seeded from `sessionId`, and a `FocusRequester` in remembered state, and it collects the app
 * settings and the current conversation. From these it decides whether the active provider matches
 * "deepseek" by checking its base URL, model and name together. It then starts a one-time focus
 * effect and draws a `TitledSection` whose content is a kind-0 `ChatContentLambda` that shares the
 * text state, focus requester and back stack. `sendMessage` trims the text, starts a generation on
 * the `ChatAgent` or posts a busy notice if one is already running, and then pops the back stack
 * to its root.
 */
package app.ui.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import common.ComposeHelpers;

import app.changelog.AgentNotice;
import app.changelog.ChatAgent;
import app.changelog.ProbeAllCoroutine;
import app.changelog.QuietHours;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.strings.AgentViewModel;
import app.strings.ChatStringsLocal;

import app.sync.AppContainer;

import app.navigation.BackStack;

import androidx.compose.ui.focus.FocusRequester;

import app.ui.agent.ProviderEditorContent;

import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import app.ui.files.FileLambda;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public abstract class ChatScreenKt {

    /** Quick-prompt templates (label, prefix text) shown as chips that
     * prefill the input field when tapped. */
    public static final List promptTemplates;

    static {
        // Each pair is a chip label followed by the prompt text its chip hands to `DoneEvent`;
        // list order is chip order.
        promptTemplates = CollectionsKt.listOf(new Pair[]{
                new Pair("\u89e3\u91ca", "\u89e3\u91ca\u4e0b\u9762\u8fd9\u6bb5\u4ee3\u7801\u5728\u505a\u4ec0\u4e48\uff0c\u5e76\u6307\u51fa\u6f5c\u5728\u95ee\u9898\uff1a\n\n"),
                new Pair("\u4fee Bug", "\u8fd9\u6bb5\u4ee3\u7801\u62a5\u9519\u4e86\uff0c\u8bf7\u5b9a\u4f4d\u6839\u56e0\u5e76\u7ed9\u51fa\u6700\u5c0f\u4fee\u590d\u8865\u4e01\uff1a\n\n"),
                new Pair("\u5199\u6d4b\u8bd5", "\u4e3a\u4e0b\u9762\u8fd9\u6bb5\u4ee3\u7801\u8865\u4e00\u4efd\u5355\u5143\u6d4b\u8bd5\uff0c\u8986\u76d6\u8fb9\u754c\u60c5\u51b5\uff1a\n\n"),
                new Pair("\u91cd\u6784", "\u91cd\u6784\u4e0b\u9762\u8fd9\u6bb5\u4ee3\u7801\uff0c\u4fdd\u6301\u884c\u4e3a\u4e0d\u53d8\uff0c\u8bf4\u660e\u6539\u52a8\u7406\u7531\uff1a\n\n"),
                new Pair("\u5b8c\u6574\u6587\u4ef6", "\u7ed9\u51fa\u5b8c\u6574\u53ef\u66ff\u6362\u7684\u6587\u4ef6\u5185\u5bb9\uff0c\u4e0d\u8981\u7247\u6bb5\uff1a\n\n"),
                new Pair("\u7ee7\u7eed", "\u7ee7\u7eed")
        });
    }

    /**
     * `bits` carries the caller's change flags for `container`, `backStack` and `sessionId`, and
     * the restarter passes the same value back in when the scope reruns.
     */
    public static final void ChatScreen(int bits, Composer composer, BackStack backStack, String sessionId, AppContainer container) {
        Intrinsics.checkNotNullParameter(backStack, "nav");
        composer.startRestartGroup(1766202155);
        int mask;
        // Each parameter's change bits are filled in from `composer.changed` only when the caller
        // left them unset: 2 or 4 for the container, 16 or 32 for the back stack, and 128 or 256
        // for the session id.
        if ((bits & 6) == 0) {
            mask = (composer.changedInstance(container) ? 4 : 2) | bits;
        } else {
            mask = bits;
        }
        if ((bits & 0x30) == 0) {
            mask |= composer.changed(backStack) ? 32 : 16;
        }
        if ((bits & 0x180) == 0) {
            mask |= composer.changed(sessionId) ? 256 : 128;
        }
        // 146 is 2+16+128, so the body skips only when all three parameters are reported
        // unchanged, bit 1 is clear and the composer is skipping.
        if ((mask & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentViewModel resources = (AgentViewModel) composer.consume(ChatStringsLocal.local);
            composer.startReplaceGroup(1766977824);
            Object saved = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (saved == emptyMarker) {
                // Remembered with no key, so the text starts as `sessionId` only on first
                // composition; a later `sessionId` does not reset it.
                saved = SnapshotStateKt.mutableStateOf(sessionId, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(saved);
            }
            MutableState textState = (MutableState) saved;
            Object saved2 = ComposeHelpers.nextGroup(composer, false, 1766979801);
            if (saved2 == emptyMarker) {
                saved2 = new FocusRequester();
                composer.updateRememberedValue(saved2);
            }
            FocusRequester focusRequester = (FocusRequester) saved2;
            composer.endReplaceGroup();
            // Both flows are collected as state, so an emission from the settings or the
            // conversation recomposes the screen.
            State settingsState = SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.StateFlow) container.settingsStateHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 1);
            State conversationState = SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.StateFlow) container.chatAgent.conversation, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 1);
            Provider provider = ((AppSettings) settingsState.getValue()).getActiveProvider();
            Conversation conversation = (Conversation) conversationState.getValue();
            String context = "";
            String convTitle;
            // The model text comes from the conversation. A blank model falls back to the
            // provider's default model, or to an empty string if there is no provider, and a
            // missing conversation or model leaves it empty.
            if (conversation != null && (convTitle = conversation.model) != null) {
                if (StringsKt.isBlank(convTitle)) {
                    if (provider != null) {
                        convTitle = provider.defaultModel;
                    } else {
                        convTitle = null;
                    }
                    if (convTitle == null) {
                        convTitle = "";
                    }
                }
            } else {
                convTitle = null;
            }
            if (convTitle != null) {
                context = convTitle;
            }
            boolean isDeepSeek;
            if (provider != null) {
                List presets = QuietHours.quietWindows;
                String baseUrl = provider.getEffectiveBaseUrl();
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                String providerName = provider.name;
                Intrinsics.checkNotNullParameter(providerName, "providerName");
                // Joins the base URL, model and provider name with spaces and lowercases them
                // under `Locale.ROOT`, so the substring test matches "deepseek" in any letter case
                // in any of the three parts.
                String joined = new StringBuilder().append(baseUrl).append(" ").append(context).append(" ").append(providerName).toString()
                        .toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(joined, "toLowerCase(...)");
                if (StringsKt.contains(joined, "deepseek", false)) {
                    isDeepSeek = true;
                } else {
                    isDeepSeek = false;
                }
            } else {
                isDeepSeek = false;
            }
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(1766996345);
            Object effectSaved = composer.rememberedValue();
            if (effectSaved == emptyMarker) {
                // The effect object is remembered once and `LaunchedEffect` is keyed on `Unit`, so
                // it runs a single time when `ChatScreen` enters composition.
                effectSaved = new FocusRequestEffect(focusRequester);
                composer.updateRememberedValue(effectSaved);
            }
            Function2 effect = (Function2) effectSaved;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(unit, (kotlin.jvm.functions.Function2) effect, composer, 0);

            String title = resources.inputLabel();
            composer.startReplaceGroup(1767005257);
            // When the flags report a changed back stack (bit 32), the `FileLambda` handler is
            // rebuilt around the new stack.
            int keyed = (mask & 0x70) == 32 ? 1 : 0;
            Object onClickSaved = composer.rememberedValue();
            if (keyed != 0 || onClickSaved == emptyMarker) {
                onClickSaved = new FileLambda(backStack, 10);
                composer.updateRememberedValue(onClickSaved);
            }
            Function0 onClick = (Function0) onClickSaved;
            composer.endReplaceGroup();
            // `isDeepSeek` becomes the content's `showExtras`, and `textState` is shared with both
            // the header content and the input content, so both see the same text.
            ChatComposables.TitledSection(title, onClick, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1632051650, true, new ProviderEditorContent(resources, container, backStack, textState), composer, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(796312657, true, new ChatContentLambda(isDeepSeek, focusRequester, container, backStack, textState, resources), composer, 54), composer, 27648, 4);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restarter captures the original `bits`, not the computed mask, so a restart
            // recomputes the change bits afresh.
            scope.updateScope(new ChatScreenRestarter(container, backStack, sessionId, bits));
        }
    }

    public static final void sendMessage(AppContainer container, BackStack backStack, MutableState textState) {
        // Text that is empty after trimming returns at once and leaves the back stack untouched.
        String text = StringsKt.trim((String) textState.getValue()).toString();
        if (text.length() != 0) {
            ChatAgent store = container.chatAgent;
            store.getClass();
            String trimmed = StringsKt.trim(text).toString();
            if (trimmed.length() != 0) {
                Job job = store.job;
                // While an earlier generation job is still active, only the busy notice is posted
                // to `events` and no second job is started.
                if (job != null && job.isActive()) {
                    AgentNotice busy = new AgentNotice("\u6b63\u5728\u751f\u6210\u4e2d\uff0c\u5148\u505c\u6b62\u6216\u7b49\u5f85\u5b8c\u6210");
                    MutableStateFlow statusState = store.events;
                    statusState.getClass();
                    statusState.setValue(busy);
                } else {
                    ProbeAllCoroutine probe = new ProbeAllCoroutine(store, trimmed, null);
                    // The launched job is stored so that the next call sees it as active until it
                    // finishes.
                    store.job = BuildersKt.launch(store.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, probe);
                }
            }
            // Pop the back stack down to its root entry.
            while (true) {
                SnapshotStateList stack = backStack.stack;
                // Stops at one entry or fewer, so a stack of three loses two entries and an empty
                // or single-entry stack is left unchanged.
                if (stack.size() <= 1) {
                    return;
                }
                stack.remove(CollectionsKt.getLastIndex(stack));
            }
        }
    }
}
