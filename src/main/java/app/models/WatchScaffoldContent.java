package app.models;

import app.util.ShellHints;

import B0.K_2;

import E.B;
import E.G0_2;
import E.N0_2;
import E.O0_2;
import E.z_2;

import H.W_2;
import H.c0_2;
import H.n0_2;
import H.p_2;

import P.u_2;

import app.navigation.BackStack;

import app.settings.SettingsContent;

import app.files.FileLambda;

import app.actions.SimpleAction;

import q.i_2;
import q.s_2;

import t0.d0_2;

import w2.Intrinsics;

import app.ui.chat.ChatComposables;

import app.sync.AppContainer;

import app.strings.AgentViewModel;

import com.jalraren.domain.model.Provider;

import java.util.List;

import k2.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import s0.f_2;
import s0.g_2;
import s0.h_2;

/**
 * Provider settings screen: shows an add-provider prompt when none exists; otherwise shows
 * settings, connection test, report copy and results.
 */
public final class WatchScaffoldContent implements Function3 {
    public final Provider provider;
    public final AgentViewModel viewModel;
    public final BackStack listState;
    public final K2.c_2 scope;
    public final AppContainer settings;
    public final String providerName;
    public final String modelName;
    public final d0_2 clipboard;
    public final String conversationKey;
    public final c0_2 showErrorState;
    public final c0_2 isSyncState;
    public final c0_2 itemsState;

    public WatchScaffoldContent(
            Provider provider,
            AgentViewModel viewModel,
            BackStack listState,
            K2.c_2 scope,
            AppContainer settings,
            String providerName,
            String modelName,
            d0_2 clipboard,
            String conversationKey,
            c0_2 showErrorState,
            c0_2 isSyncState,
            c0_2 itemsState) {
        this.provider = provider;
        this.viewModel = viewModel;
        this.listState = listState;
        this.scope = scope;
        this.settings = settings;
        this.providerName = providerName;
        this.modelName = modelName;
        this.clipboard = clipboard;
        this.conversationKey = conversationKey;
        this.showErrorState = showErrorState;
        this.isSyncState = isSyncState;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        p_2 p = (p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // The current group is captured so the early return when there is no provider can close
        // back to it with p.t.
        int parentGroup = p.O ? -p.H_3.v : p.F.i;
        if ((intValue & 17) != 16 || !p.y()) {
            T.l_2 modifierCompanion = T.l_2.a;
            T.o_2 scrollModifier = O.c_2.Y(androidx.compose.foundation.layout.c_2.b, O.c_2.V(p));
            float padding = 8;
            T.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.j(scrollModifier, 0.0f, 0.0f, 0.0f, padding, 7);
            s_2 measurePolicy = q.q_2.a(
                    i_2.c, T.b_2.o, p, 0);
            int groupIndex = p.P_3;
            n0_2 localMap = p.m();
            T.o_2 modifierChain = T.a_2.d(p, paddedModifier);
            h_2.c.getClass();
            f_2 fManager =
                    g_2.b;
            // When inserting, a new node is created with fManager; otherwise the existing node is
            // reused.
            p.V();
            if (p.O) {
                p.l(fManager);
            } else {
                p.e0();
            }
            H.d_2.P(p, measurePolicy, g_2.f);
            H.d_2.P(p, localMap, g_2.e);
            s0.e_2 keyHashSetter = g_2.g;
            // The compound key hash is written only on insert or when it differs from what is
            // stored.
            if (p.O || !Intrinsics.areEqual(p.H(), groupIndex)) {
                ShellHints.updateCompoundKey(groupIndex, p, groupIndex, keyHashSetter);
            }
            H.d_2.P(p, modifierChain, g_2.d);
            p.R(1293053929);
            p.R(1150088007);
            W_2 empty = H.l_2.a;
            AgentViewModel agentViewModel = viewModel;
            Provider provider = this.provider;
            // No provider: show a hint and a button that opens the provider list.
            if (provider == null) {
                T.o_2 spacerTop = androidx.compose.foundation.layout.c_2.b(modifierCompanion, padding);
                q.b_2.a(p, spacerTop);
                K_2 messageStyle = ((N0_2) p.k(O0_2.a)).l;
                G0_2.b("还没有配置供应商，先去「供应商」里新增一个。", null, ((z_2) p.k(B.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, p, 6, 0, 65530);
                T.o_2 spacerBottom = androidx.compose.foundation.layout.c_2.b(modifierCompanion, padding);
                q.b_2.a(p, spacerBottom);
                String string = agentViewModel.addProviderLabel();
                p.R(1150100572);
                BackStack backStack = listState;
                boolean change2 = p.f(backStack);
                Object rememberedValue = p.H();
                if (change2 || rememberedValue == empty) {
                    rememberedValue = new FileLambda(backStack, 9);
                    p.b0(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                p.p(false);
                ChatComposables.ProviderOption(string, null, null, false, onClick, p, 0, 14);
                // Closes every group opened above in one step, so this branch skips the matching
                // p.p calls.
                p.t(parentGroup);
            } else {
                p.p(false);
                ChatComposables.Caption(agentViewModel.providerSectionTitle(), null, p, 0);
                AppContainer settings = this.settings;
                String content2 = conversationKey;
                ChatComposables.Panel(null, u_2.b(
                        2004196138, new SettingsContent(provider, agentViewModel, content2, settings), p), p, 48);
                ChatComposables.Caption(agentViewModel.connectionTestLabel(), null, p, 0);
                c0_2 error = showErrorState;
                boolean booleanValue = ((Boolean) error.getValue()).booleanValue();
                c0_2 sync = isSyncState;
                c0_2 syncedItems = itemsState;
                // While a test is running, the button shows a testing label with a no-op action,
                // so a second test cannot start.
                if (booleanValue) {
                    p.R(1294247490);
                    String string2 = agentViewModel.testingLabel();
                    p.R(1150131072);
                    Object rememberedValue2 = p.H();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new SimpleAction(10);
                        p.b0(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    p.p(false);
                    ChatComposables.ProviderOption(string2, null, null, false, onClick2, p, 27648, 6);
                    p.p(false);
                } else {
                    p.R(1294350565);
                    String string3 = agentViewModel.connectionTestLabel();
                    p.R(1150133746);
                    K2.c_2 scope = this.scope;
                    // The test action is rebuilt when the provider, scope, settings or names
                    // change, so a test always uses current values.
                    boolean change3 = p.h(provider) | p.h(scope) | p.h(settings);
                    String providerName = this.providerName;
                    boolean change4 = change3 | p.f(providerName);
                    String modelName = this.modelName;
                    boolean change5 = change4 | p.f(modelName);
                    Object rememberedValue3 = p.H();
                    if (change5 || rememberedValue3 == empty) {
                        // error, sync and syncedItems fill the test task's state slots, in that
                        // order.
                        rememberedValue3 = new ProviderActionLambda(
                                provider, scope, error, sync, syncedItems, settings, providerName, modelName);
                        p.b0(rememberedValue3);
                    }
                    Function0 onClick3 = (Function0) rememberedValue3;
                    p.p(false);
                    ChatComposables.ProviderOption(string3, null, null, false, onClick3, p, 0, 14);
                    p.p(false);
                }
                T.o_2 buttonSpacer = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 4);
                q.b_2.a(p, buttonSpacer);
                String modifier = ((Boolean) sync.getValue()).booleanValue()
                        ? agentViewModel.copiedLabel()
                        : agentViewModel.copyReportLabel();
                p.R(1150140153);
                d0_2 clipboard = this.clipboard;
                // The report captures conversationKey as its credential text, and the rebuild keys
                // match what the report reads.
                boolean change6 = p.h(clipboard) | p.h(settings) | p.h(provider) | p.f(
                        content2);
                Object rememberedValue4 = p.H();
                if (change6 || rememberedValue4 == empty) {
                    rememberedValue4 = new DiagnosticReportLambda(
                            clipboard, settings, provider, content2, syncedItems, sync);
                    p.b0(rememberedValue4);
                }
                Function0 onClick4 = (Function0) rememberedValue4;
                p.p(false);
                ChatComposables.actionButton(modifier, null, false, onClick4, p, 0, 6);
                // An empty result list shows a no-results hint instead of the results panel.
                if (((List) syncedItems.getValue()).isEmpty()) {
                    p.R(1294782519);
                    T.o_2 emptySpacer = androidx.compose.foundation.layout.c_2.b(modifierCompanion, padding);
                    q.b_2.a(p, emptySpacer);
                    String recordId = agentViewModel.noResultsHint();
                    K_2 hintStyle = ((N0_2) p.k(O0_2.a)).o;
                    G0_2.b(recordId, null, ((z_2) p.k(B.a)).A_3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, p, 0, 0, 65530);
                    p.p(false);
                } else {
                    p.R(1295060124);
                    ChatComposables.Caption(agentViewModel.resultsTitle(), null, p, 0);
                    ChatComposables.Panel(null, u_2.b(
                            303576646, new ProviderChipsContent(syncedItems, 0), p), p, 48);
                    T.o_2 resultsSpacer = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 6);
                    q.b_2.a(p, resultsSpacer);
                    String tag = agentViewModel.resultsFooter();
                    K_2 footerStyle = ((N0_2) p.k(O0_2.a)).o;
                    G0_2.b(tag, null, ((z_2) p.k(B.a)).A_3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, p, 0, 0, 65530);
                    p.p(false);
                }
                T.o_2 endSpacer = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 10);
                q.b_2.a(p, endSpacer);
                p.p(false);
                p.p(true);
            }
        } else {
            p.M();
        }
        return Unit.INSTANCE;
    }
}
