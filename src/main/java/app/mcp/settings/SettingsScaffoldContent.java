package app.mcp.settings;

import A.ShellHints;
import B0.K_2;
import E.G0_2;
import E.o0_2;
import H.W_2;
import H.c0_2;
import H.n0_2;
import K2.ApiKeyState;
import O.RequestBodies;
import app.chat.ui.SettingsScreenContent;
import app.models.ProviderActionLambda;
import app.settings.SettingsContent;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;
import app.ui.chat2.ChatContentLambda;
import android.content.Context;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Content lambda for the settings scaffold. It lays out the execution panel, the settings panel
 * and, only when cloudBuildEnabled is set, the cloud build section. Fields are captured once at
 * construction, and the remembered actions are rebuilt only when the dependencies they check
 * change.
 */
public final class SettingsScaffoldContent implements Function3 {

    public final AgentViewModel viewModel;

    public final boolean isRunning;

    public final AppSettings settings;

    public final ApiKeyState actions;

    public final AppContainer repository;

    public final Context context;

    public final c0_2 draftState;

    public final boolean enabled;

    public final c0_2 state2;

    public final c0_2 state3;

    public final c0_2 state4;

    public final c0_2 state5;

    public final c0_2 inputState;

    public SettingsScaffoldContent(AgentViewModel viewModel, boolean isRunning, AppSettings appSettings, ApiKeyState actions, AppContainer repository, Context context, c0_2 mutableState, boolean enabled, c0_2 mutableState2, c0_2 mutableState3, c0_2 mutableState4, c0_2 mutableState5, c0_2 mutableState6) {
        this.viewModel = viewModel;
        this.isRunning = isRunning;
        this.settings = appSettings;
        this.actions = actions;
        this.repository = repository;
        this.context = context;
        this.draftState = mutableState;
        this.enabled = enabled;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.inputState = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        q.t_2 scope = (q.t_2) obj;
        H.p_2 composer = (H.p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        w2.o_2.e(scope, "$this$WatchScaffold");
        // Bit 0 of the changed flags is set, or the composer refuses to skip, so the content must
        // be emitted. The only time the body is skipped is when (flags & 17) == 16, which means
        // nothing changed, and the composer agrees to skip.
        if ((intValue & 17) != 16 || !composer.y()) {
            T.l_2 modifier = T.l_2.a;
            T.o_2 scrolled = RequestBodies.Y(androidx.compose.foundation.layout.c_2.b, RequestBodies.V(composer));
            float largeSpacing = 12;
            // The 12 units of padding go on the bottom edge only. Mask 7 keeps the default values
            // for start, top and end.
            T.o_2 padded = androidx.compose.foundation.layout.b_2.j(scrolled, 0.0f, 0.0f, 0.0f, largeSpacing, 7);
            q.s_2 measurePolicy = q.q_2.a(q.i_2.c, T.b_2.o, composer, 0);
            int compositeKeyHash = composer.P_3;
            n0_2 localMap = composer.m();
            T.o_2 materialized = T.a_2.d(composer, padded);
            s0.h_2.c.getClass();
            s0.f_2 nodeFactory = s0.g_2.b;
            // Start a layout node. A new node is created when the composer is inserting, and the
            // existing one is reused otherwise. The setters below must run in this order, before
            // the children are emitted.
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            H.d_2.P(composer, measurePolicy, s0.g_2.f);
            H.d_2.P(composer, localMap, s0.g_2.e);
            s0.e_2 setHash = s0.g_2.g;
            // The composite key hash is written only on insert or when it differs from the stored
            // value. This avoids redundant updates on every recomposition.
            if (composer.O || !w2.o_2.a(composer.H(), Integer.valueOf(compositeKeyHash))) {
                ShellHints.r(compositeKeyHash, composer, compositeKeyHash, setHash);
            }
            H.d_2.P(composer, materialized, s0.g_2.d);
            AgentViewModel agentViewModel = this.viewModel;
            ChatComposables.Caption(agentViewModel.executionTitle(), null, composer, 0);
            ApiKeyState actions = this.actions;
            AppContainer repository = this.repository;
            ChatComposables.Panel(null, P.u_2.b(-689671517, new ChatContentLambda(agentViewModel, this.settings, actions, repository, this.draftState, this.enabled), composer), composer, 48);
            float mediumSpacing = 6;
            q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumSpacing));
            String hint = agentViewModel.executionHint();
            K_2 style = o0_2.g(composer).l;
            long color = o0_2.f(composer).s;
            float smallSpacing = 4;
            G0_2.b(hint, androidx.compose.foundation.layout.b_2.h(modifier, smallSpacing, 0.0f, 2), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            // Each R(key) group opened here is closed by a matching p(false) call. Skipping a
            // close call inside a conditional branch would unbalance the composer's group stack.
            composer.R(891614030);
            W_2 empty = H.l_2.a;
            if (this.isRunning) {
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8));
                K_2 style2 = o0_2.g(composer).l;
                long w = o0_2.f(composer).w;
                G0_2.b("当前有一次执行占用中。如果它已经不会有结果，可以强制释放。", androidx.compose.foundation.layout.b_2.h(modifier, smallSpacing, 0.0f, 2), w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style2, composer, 54, 0, 65528);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, smallSpacing));
                String releaseLabel = agentViewModel.forceReleaseLabel();
                composer.R(891629590);
                Object releaseAction = composer.H();
                // The force release action is remembered once per composition slot. It captures
                // nothing, so it never needs to be rebuilt.
                if (releaseAction == empty) {
                    releaseAction = new K1.StatelessAction(18);
                    composer.b0(releaseAction);
                }
                composer.p(false);
                ChatComposables.actionButton(releaseLabel, null, false, (Function0) releaseAction, composer, 3072, 6);
            }
            composer.p(false);
            q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, largeSpacing));
            ChatComposables.Caption(agentViewModel.settingsTitle(), null, composer, 0);
            ChatComposables.Panel(null, P.u_2.b(2117666508, new SettingsContent(agentViewModel, this.settings, actions, repository, 4), composer), composer, 48);
            composer.R(891654679);
            // The entire cloud build section, including its spacing, is emitted only when the
            // setting is enabled. The enclosing group stays open either way so the slot structure
            // is stable.
            if (this.settings.cloudBuildEnabled) {
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8));
                c0_2 s1 = this.state2;
                c0_2 mutableState2 = this.state3;
                c0_2 mutableState3 = this.state4;
                c0_2 mutableState4 = this.state5;
                ChatComposables.Panel(null, P.u_2.b(-1262236655, new SettingsScreenContent(agentViewModel, s1, mutableState2, mutableState3, mutableState4, 1), composer), composer, 48);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8));
                String configLabel = agentViewModel.cloudBuildConfigLabel();
                composer.R(891702787);
                // The OR is non-short-circuiting, so every h() call runs. Each call records its
                // argument in the slot table, and skipping one would shift later slots.
                boolean changed = composer.h(actions) | composer.h(repository);
                Object configAction = composer.H();
                c0_2 mutableState5 = this.inputState;
                // The action is rebuilt when a captured dependency changes or when nothing has
                // been remembered yet. Otherwise the cached instance is reused, which keeps the
                // click handler identity stable.
                if (changed || configAction == empty) {
                    configAction = new DoneEvent(repository, s1, mutableState3, mutableState2, actions, mutableState4, mutableState5);
                    composer.b0(configAction);
                }
                composer.p(false);
                ChatComposables.ProviderOption(configLabel, null, null, false, (Function0) configAction, composer, 0, 14);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumSpacing));
                String actionLabel = agentViewModel.cloudBuildActionLabel();
                composer.R(891760157);
                // The build action also depends on settings, so a settings change recreates it
                // with the current values.
                boolean changed2 = composer.h(actions) | composer.h(this.settings) | composer.h(repository);
                Object buildAction = composer.H();
                if (changed2 || buildAction == empty) {
                    DoneEvent event = new DoneEvent(actions, repository, mutableState5, s1, this.settings, mutableState3, mutableState4);
                    composer.b0(event);
                    buildAction = event;
                }
                composer.p(false);
                ChatComposables.actionButton(actionLabel, null, false, (Function0) buildAction, composer, 0, 6);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumSpacing));
                String runLabel = agentViewModel.cloudBuildRunLabel();
                composer.R(891822833);
                // The run action additionally captures the Android context, so the context is part
                // of its dependency check.
                boolean changed3 = composer.h(actions) | composer.h(this.settings) | composer.h(repository) | composer.h(this.context);
                Object runAction = composer.H();
                if (changed3 || runAction == empty) {
                    runAction = new ProviderActionLambda(actions, repository, this.context, mutableState5, s1, this.settings, mutableState2, mutableState4);
                    composer.b0(runAction);
                }
                composer.p(false);
                ChatComposables.actionButton(runLabel, null, false, (Function0) runAction, composer, 0, 6);
                composer.R(891859157);
                // The status line from inputState is shown only when its value is not blank, as
                // judged by y0. An empty result produces no extra spacing.
                if (!C2.p_2.y0((String) mutableState5.getValue())) {
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumSpacing));
                    String str = (String) mutableState5.getValue();
                    K_2 style3 = o0_2.g(composer).l;
                    long s2 = o0_2.f(composer).s;
                    G0_2.b(str, androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, smallSpacing, 0.0f, 2), s2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style3, composer, 48, 0, 65528);
                }
                composer.p(false);
                q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, mediumSpacing));
                K_2 style4 = o0_2.g(composer).l;
                long s3 = o0_2.f(composer).s;
                G0_2.b("云端编译会把源码发到该仓库并运行在 GitHub 的机器上；只有在你确认后才会发出。产物下载回工作空间的 artifacts/ 目录。", androidx.compose.foundation.layout.b_2.h(modifier, smallSpacing, 0.0f, 2), s3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style4, composer, 54, 0, 65528);
            }
            composer.p(false);
            // This closes the layout node opened by V() above. It must come after every child has
            // been emitted.
            composer.p(true);
        } else {
            // Nothing changed and skipping is allowed, so the previous output is kept.
            composer.M();
        }
        return k2.B.a;
    }
}
