package app.ui.agent;

import H.c0_2;

import android.content.Context;

import app.strings.AgentViewModel;
import app.ui.chat2.ChatScreenKt;
import markdown.model.Code;
import app.navigation.BackStack;
import app.changelog.ConversationStore;
import app.changelog.PerfProfile;
import app.changelog.PromptPreset;
import app.json.JsonBuilderKt;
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

import t0.d0_2;

public final class ProviderActionHandler implements Function0 {
    public final int kind;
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
                i0.a_2 feedback = (i0.a_2) this.third;
                // Feedback is attempted only when the profile enables it; a failure there is
                // caught so the action below still runs.
                if (((PerfProfile) this.first).feedbackEnabled) {
                    try {
                        ((i0.b_2) feedback).a(0);
                    } catch (Throwable th) {
                        k2.a_2.b(th);
                    }
                }
                ((Function0) this.second).invoke();
                return k2.Unit.INSTANCE;
            case 1:
                Code codeVar = (Code) this.second;
                String str = codeVar.code;
                B0.g_2 annotatedText = new B0.g_2(str, null, 6);
                ((t0.h_2) (d0_2) this.first).a(annotatedText);
                Function1 function1 = (Function1) this.third;
                if (function1 != null) {
                    function1.invoke(codeVar.code);
                }
                return k2.Unit.INSTANCE;
            case 2:
                F2.A_2.q((K2.c_2) this.first, null, null, new EnableAndApplySettingsCoroutine((ConversationStore) this.second, (AppSettings) this.third, null), 3);
                return k2.Unit.INSTANCE;
            case 3:
                F2.A_2.q((K2.c_2) this.first, null, null, new BackgroundComputeCoroutine((r.v_2) this.second, (List) this.third, null), 3);
                return k2.Unit.INSTANCE;
            case 4:
                ChatScreenKt.sendMessage((AppContainer) this.first, (BackStack) this.second, (c0_2) this.third);
                return k2.Unit.INSTANCE;
            case 5:
                c0_2 state = (c0_2) this.second;
                // Only the system prompt field is replaced (mask 2095103); the dialog flag is
                // closed afterwards.
                state.setValue(Provider.copyWith((Provider) state.getValue(), null, null, null, null, null, 0.0f, 0, 0, ((PromptPreset) this.first).systemPrompt, null, false, false, null, 0.0d, 0.0d, null, 0L, 2095103));
                ((c0_2) this.third).setValue(Boolean.FALSE);
                return k2.Unit.INSTANCE;
            case 6:
                F2.A_2.q((K2.c_2) this.first, null, null, new SettingsResetTask((AppContainer) this.second, (BackStack) this.third, null), 3);
                return k2.Unit.INSTANCE;
            case 7:
                Object companion = McpServerConfig.Companion;
                String uuid = UUID.randomUUID().toString();
                w2.Intrinsics.d(uuid, "toString(...)");
                // 16-character id taken from a random UUID without dashes
                String id = C2.p_2.X0(16, C2.w_2.i0(uuid, "-", ""));
                // New servers are named from the current count plus one, so names may repeat after
                // a deletion.
                String name = A.m_2.f(((List) this.first).size() + 1, "MCP ");
                l2.v_2 emptyList = l2.v_2.d;
                McpServerConfig config = new McpServerConfig(id, name, "", false, emptyList, false);
                ((Function1) this.second).invoke(new McpServerUpdateAction(config, 2));
                ((c0_2) this.third).setValue(id);
                return k2.Unit.INSTANCE;
            case 8:
                ((c0_2) this.second).setValue(Boolean.FALSE);
                F2.A_2.q((K2.c_2) this.first, null, null, new UsageSyncTask((AppContainer) this.third, null), 3);
                return k2.Unit.INSTANCE;
            default:
                String exportText = ((AgentViewModel) this.third).buildExportText();
                Context context = (Context) this.first;
                File file = (File) this.second;
                JsonBuilderKt.shareFile(context, file, exportText);
                return k2.Unit.INSTANCE;
        }
    }
}
