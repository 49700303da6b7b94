package app.models;

import app.util.ShellHints;

import B0.g_2;

import C2.p_2;

import app.device.DeviceProfile;

import F2.A_2;

import H.c0_2;
import H.g0_2;

import app.chat.CheckResult;

import chat.ConversationSaveTask;

import android.os.Build;

import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.Iterator;
import java.util.List;

import k2.Unit;

import kotlin.jvm.functions.Function0;

import t0.d0_2;
import t0.h_2;

import app.sync.AppContainer;

/**
 * Variant 0 builds a diagnostic report and hands it to sink; variant 1 saves a conversation under
 * a trimmed title.
 */
public final class DiagnosticReportLambda implements Function0 {
    public final int variant;
    public final Object sink;
    public final c0_2 checksState;
    public final AppContainer settings;
    public final Object target;
    public final Object credential;
    public final c0_2 resultState;

    public DiagnosticReportLambda(
            K2.c_2 sink,
            c0_2 checksState,
            AppContainer settings,
            Conversation target,
            g0_2 credential,
            c0_2 resultState) {
        this.variant = 1;
        this.sink = sink;
        this.checksState = checksState;
        this.settings = settings;
        this.target = target;
        this.credential = credential;
        this.resultState = resultState;
    }

    public DiagnosticReportLambda(
            d0_2 sink,
            AppContainer settings,
            Provider target,
            String credential,
            c0_2 checksState,
            c0_2 resultState) {
        this.variant = 0;
        this.sink = sink;
        this.settings = settings;
        this.target = target;
        this.credential = credential;
        this.checksState = checksState;
        this.resultState = resultState;
    }

    /**
     * Values of 8 characters or fewer are fully hidden; longer ones show only the last 4, so
     * "abcdefghij" becomes "****ghij".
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
                sb.append(ShellHints.builderOf("device: ", str, " ", str2, " / Android ").append(str3).append(" (API ").append(i2).append(")").toString());
                sb.append('\n');
                AppContainer appContainer = this.settings;
                sb.append("tier: " + ((DeviceProfile) appContainer.deviceProfile.getValue()).tier);
                sb.append('\n');
                Provider provider = (Provider) this.target;
                String name = provider != null ? provider.name : null;
                if (name == null) {
                    name = "未配置";
                }
                Object id = provider != null ? provider.kind : null;
                if (id == null) {
                    id = "-";
                }
                sb.append("provider: " + name + " [" + id + "]");
                sb.append('\n');
                String baseUrl = provider != null ? provider.baseUrl() : null;
                sb.append("baseUrl: ".concat(baseUrl == null ? "" : baseUrl));
                sb.append('\n');
                String model = provider != null ? provider.model : null;
                sb.append("model: ".concat(model == null ? "" : model));
                sb.append('\n');
                String apiKey = (String) this.credential;
                // A blank or null key prints as not saved, so maskCredential only receives
                // non-blank strings.
                sb.append("credential: " + (p_2.y0(apiKey) ? "未保存" : maskCredential(apiKey)));
                sb.append('\n');
                sb.append("keystore: ".concat(appContainer.keyStore.describe()));
                sb.append("\n\n");
                // Each check contributes a PASS or FAIL header line with its timing, then its
                // detail text, then a blank line.
                Iterator it = ((List) checksState.getValue()).iterator();
                while (it.hasNext()) {
                    CheckResult checkResult = (CheckResult) it.next();
                    sb.append("[" + (checkResult.ok ? "PASS" : "FAIL") + "] " + checkResult.name + " (" + checkResult.elapsedMs + "ms)");
                    sb.append('\n');
                    sb.append(checkResult.detail);
                    sb.append("\n\n");
                }
                String report = sb.toString();
                g_2 reportText = new g_2(report, null, 6);
                ((h_2) ((d0_2) sink)).a(reportText);
                // Setting the flag to true switches the copy button label to the copied text.
                this.resultState.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                // A blank title falls back to the default new conversation name.
                String trimmedTitle = p_2.Z0((String) this.checksState.getValue()).toString();
                if (p_2.y0(trimmedTitle)) {
                    trimmedTitle = "新对话";
                }
                ConversationSaveTask conversationSaveTask = new ConversationSaveTask(this.settings, (Conversation) this.target, trimmedTitle, (g0_2) this.credential, null);
                A_2.q((K2.c_2) this.sink, null, null, conversationSaveTask, 3);
                // Clearing resultState right after launch does not wait for the save to finish.
                this.resultState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
