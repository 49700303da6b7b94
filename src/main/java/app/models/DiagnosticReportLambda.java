/*
 * Acts as a no-argument click action with two behaviours, chosen by the variant that each
 * constructor fixes. Variant 0 is built from a clipboard. It assembles a plain-text diagnostic
 * report from build info, the device tier, the provider, a masked credential and every step in
 * checksState, then copies it and sets resultState to true. Variant 1 is built from a coroutine
 * scope. It trims the title held in checksState, launches a ConversationSaveTask in that scope and
 * sets resultState to null. The shared fields hold different types per variant, so each branch
 * casts them back to what its own constructor stored.
 */
package app.models;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import app.changelog.DeviceProfile;

import app.chat.DiagStep;

import chat.ConversationSaveTask;

import android.os.Build;

import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.sync.AppContainer;

public final class DiagnosticReportLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 for the clipboard constructor and 1 for the scope
     * constructor; any value other than 0 runs the save branch.
     */
    public final int variant;
    /**
     * Typed Object because it holds a CoroutineScope in variant 1 and a ClipboardManager in
     * variant 0; target and credential likewise hold a Conversation and a MutableIntState, or a
     * nullable Provider and a String.
     */
    public final Object sink;
    /**
     * Holds the title text in variant 1 and the list of DiagStep results in variant 0.
     */
    public final MutableState checksState;
    public final AppContainer settings;
    public final Object target;
    public final Object credential;
    public final MutableState resultState;

    public DiagnosticReportLambda(
            CoroutineScope sink,
            MutableState checksState,
            AppContainer settings,
            Conversation target,
            MutableIntState credential,
            MutableState resultState) {
        this.variant = 1;
        this.sink = sink;
        this.checksState = checksState;
        this.settings = settings;
        this.target = target;
        this.credential = credential;
        this.resultState = resultState;
    }

    public DiagnosticReportLambda(
            ClipboardManager sink,
            AppContainer settings,
            Provider target,
            String credential,
            MutableState checksState,
            MutableState resultState) {
        this.variant = 0;
        this.sink = sink;
        this.settings = settings;
        this.target = target;
        this.credential = credential;
        this.checksState = checksState;
        this.resultState = resultState;
    }

    /**
     * Keeps only the last four characters, and only when the value is longer than eight: a
     * 12-character key ending in ijkl becomes ****ijkl, while an 8-character key becomes ****. The
     * caller rules out null and blank values first.
     */
    private static String maskCredential(String value) {
        int length = value.length();
        if (length <= 8) {
            return "****";
        }
        return "****" + value.substring(length - 4);
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("=== DSH Watch 诊断报告 ===\napp: 1.6 (release)\n");
                String str = Build.MANUFACTURER;
                String str2 = Build.MODEL;
                String str3 = Build.VERSION.RELEASE;
                int i2 = Build.VERSION.SDK_INT;
                sb.append(new StringBuilder("device: ").append(str).append(" ").append(str2).append(" / Android ").append(str3).append(" (API ").append(i2).append(")").toString());
                sb.append('\n');
                AppContainer appContainer = this.settings;
                sb.append("tier: " + ((DeviceProfile) appContainer.uiState.getValue()).tier);
                sb.append('\n');
                Provider provider = (Provider) this.target;
                // A null provider is allowed; name, type, base URL and model each fall back to a
                // placeholder or an empty string instead of failing.
                String name = provider != null ? provider.name : null;
                if (name == null) {
                    name = "未配置";
                }
                Object id = provider != null ? provider.type : null;
                if (id == null) {
                    id = "-";
                }
                sb.append("provider: " + name + " [" + id + "]");
                sb.append('\n');
                String baseUrl = provider != null ? provider.getEffectiveBaseUrl() : null;
                sb.append("baseUrl: ".concat(baseUrl == null ? "" : baseUrl));
                sb.append('\n');
                String model = provider != null ? provider.defaultModel : null;
                sb.append("model: ".concat(model == null ? "" : model));
                sb.append('\n');
                String apiKey = (String) this.credential;
                sb.append("credential: " + (apiKey == null || StringsKt.isBlank(apiKey) ? "未保存" : maskCredential(apiKey)));
                sb.append('\n');
                sb.append("keystore: ".concat(appContainer.credentialStore.describe()));
                sb.append("\n\n");
                // Each step adds a header such as [PASS] ping (120ms), its detail on the next
                // line, and a blank line; an empty list ends the report after the keystore line.
                Iterator it = ((List) checksState.getValue()).iterator();
                while (it.hasNext()) {
                    DiagStep checkResult = (DiagStep) it.next();
                    sb.append("[" + (checkResult.ok ? "PASS" : "FAIL") + "] " + checkResult.name + " (" + checkResult.elapsedMs + "ms)");
                    sb.append('\n');
                    sb.append(checkResult.detail);
                    sb.append("\n\n");
                }
                String report = sb.toString();
                // Empty span and paragraph style lists make the clipboard entry plain text with no
                // styling.
                AnnotatedString reportText = new AnnotatedString(report, CollectionsKt.emptyList(), CollectionsKt.emptyList());
                ((ClipboardManager) sink).setText(reportText);
                // In WatchScaffoldContent this state chooses the copy button's label, so setting
                // it to true switches the button to its copied text.
                this.resultState.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                // Trimming first means a title made only of spaces counts as blank and gets the
                // default title.
                String trimmedTitle = StringsKt.trim((CharSequence) this.checksState.getValue()).toString();
                if (StringsKt.isBlank(trimmedTitle)) {
                    trimmedTitle = "新对话";
                }
                ConversationSaveTask conversationSaveTask = new ConversationSaveTask(this.settings, (Conversation) this.target, trimmedTitle, (MutableIntState) this.credential, null);
                // launch returns without waiting, so resultState is cleared before the save has
                // finished.
                BuildersKt.launch((CoroutineScope) this.sink, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, conversationSaveTask);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
