package app.pairing;

import A.m_2;

import B0.K_2;

import E.G0_2;
import E.N0_2;
import E.O0_2;
import E.z_2;

import H.c0_2;
import H.n0_2;
import H.p_2;

import P.u_2;

import graphics.I_2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import com.jalraren.domain.model.Provider;

import app.ui.chat.ChatComposables;

import credentials.ApiKeyState;

import app.sync.AppContainer;

import app.ui.agent.ProviderFieldUpdater;

import files.FileLambda;

import java.util.List;

import k2.B;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.models.ProviderActionLambda;
import app.models.ProviderChipsContent;

import app.navigation.BackStack;

import providers.DismissAction;
import providers.ProviderKind;

import q.C;
import q.O_2;
import q.T_2;
import q.U_2;
import q.i_2;
import q.t_2;

import app.storage.WorkspaceFiles;

import app.strings.AgentViewModel;

import sync.ModelSyncAction;
import sync.ProviderSyncAction;
import app.provider.sync.SettingsLazyList;

import ui.theme.TypographyDefaults;

import w2.o_2;

/**
 * One Function3 body shared by four composable card contents; the branch field, fixed by which
 * constructor ran, picks the body, and each branch reads the untyped fields (dependency,
 * callbacks, contextOrSource, extraState) as the types its own constructor stored, so a field must
 * never be cast differently from how its constructor filled it.
 */
public final class SettingsCardContent implements Function3 {
    public final int branch;
    public final AgentViewModel strings;
    public final c0_2 providerState;
    public final c0_2 apiKeyState;
    public final c0_2 hostState;
    public final Object dependency;
    public final Object callbacks;
    public final Object contextOrSource;
    public final c0_2 flagState;
    public final c0_2 modelTypeState;
    public final Object extraState;

    public SettingsCardContent(c0_2 providerState, c0_2 apiKeyState, c0_2 hostState, c0_2 flagState, c0_2 modelTypeState, c0_2 extraState, ApiKeyState dependency, AgentViewModel strings, Provider contextOrSource, AppContainer callbacks) {
        // Branch 0 is the pairing card: server URL, pair code, device name and a pair button, with
        // contextOrSource holding a Provider.
        this.branch = 0;
        this.strings = strings;
        this.providerState = providerState;
        this.apiKeyState = apiKeyState;
        this.hostState = hostState;
        this.dependency = dependency;
        this.callbacks = callbacks;
        this.contextOrSource = contextOrSource;
        this.flagState = flagState;
        this.modelTypeState = modelTypeState;
        this.extraState = extraState;
    }

    public SettingsCardContent(AgentViewModel strings, c0_2 providerState, c0_2 apiKeyState, c0_2 hostState, BackStack contextOrSource, ApiKeyState dependency, AppContainer callbacks, c0_2 flagState, c0_2 modelTypeState, c0_2 extraState) {
        // Branch 1 is the connection card: base URL, then an API key or device token depending on
        // provider kind, then a test button; contextOrSource holds a BackStack here.
        this.branch = 1;
        this.strings = strings;
        this.providerState = providerState;
        this.apiKeyState = apiKeyState;
        this.hostState = hostState;
        this.contextOrSource = contextOrSource;
        this.dependency = dependency;
        this.callbacks = callbacks;
        this.flagState = flagState;
        this.modelTypeState = modelTypeState;
        this.extraState = extraState;
    }

    public SettingsCardContent(AgentViewModel strings, c0_2 providerState, c0_2 apiKeyState, ApiKeyState dependency, AppContainer callbacks, c0_2 hostState, c0_2 flagState, c0_2 modelTypeState, c0_2 extraState, c0_2 contextOrSource) {
        // Branch 2 is the model card; contextOrSource is a state holder here and is cast to c0_2
        // when the fetch action is built.
        this.branch = 2;
        this.strings = strings;
        this.providerState = providerState;
        this.apiKeyState = apiKeyState;
        this.dependency = dependency;
        this.callbacks = callbacks;
        this.hostState = hostState;
        this.flagState = flagState;
        this.modelTypeState = modelTypeState;
        this.extraState = extraState;
        this.contextOrSource = contextOrSource;
    }

    public SettingsCardContent(AgentViewModel strings, List extraState, WorkspaceFiles dependency, BackStack callbacks, Context contextOrSource, c0_2 providerState, c0_2 apiKeyState, c0_2 hostState, c0_2 flagState, c0_2 modelTypeState) {
        // Branch 3 is the scaffold body: extraState is a List, dependency a WorkspaceFiles,
        // callbacks a BackStack and contextOrSource a Context; extraState is never a state holder
        // in this branch.
        this.branch = 3;
        this.strings = strings;
        this.extraState = extraState;
        this.dependency = dependency;
        this.callbacks = callbacks;
        this.contextOrSource = contextOrSource;
        this.providerState = providerState;
        this.apiKeyState = apiKeyState;
        this.hostState = hostState;
        this.flagState = flagState;
        this.modelTypeState = modelTypeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String label;
        switch (this.branch) {
            case 0:
                t_2 columnScope = (t_2) obj;
                p_2 composer = (p_2) obj2;
                int intValue = ((Number) obj3).intValue();
                o_2.e(columnScope, "$this$SettingCard");
                // The third argument packs change flags; when bit 16 is set without bit 1 and the
                // composer reports it may skip, the whole body is skipped instead of recomposed,
                // which leaves the previous UI in place.
                if ((intValue & 17) == 16 && composer.y()) {
                    composer.M();
                } else {
                    label = this.strings.serverUrlLabel();
                    c0_2 serverUrlState = this.providerState;
                    String serverUrl = (String) serverUrlState.getValue();
                    composer.R(-376980783);
                    boolean serverUrlChanged = composer.f(serverUrlState);
                    Object action = composer.H();
                    // Each updater is cached in the composition and rebuilt only when its state
                    // holder changes or nothing is cached yet, so the text field keeps a stable
                    // callback across recompositions.
                    if (serverUrlChanged || action == H.l_2.a) {
                        action = new ProviderFieldUpdater(serverUrlState, 2);
                        composer.b0(action);
                    }
                    // Every R(...) group opened for a cached lambda is closed by p(false) before
                    // the field is emitted; an unbalanced pair corrupts the slot table.
                    composer.p(false);
                    // The literal is only placeholder text for the server URL field; the field's
                    // value still comes from the state.
                    ChatComposables.LabeledTextField(label, serverUrl, (Function1) action, "http://192.168.1.20:3090", false, false, 5, null, composer, 1575936, 176);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                    String pairCodeLabel = this.strings.pairCodeLabel();
                    c0_2 pairCodeState = this.apiKeyState;
                    String pairCode = (String) pairCodeState.getValue();
                    String pairCodeHint = this.strings.pairCodeHint();
                    composer.R(-376972050);
                    boolean pairCodeChanged = composer.f(pairCodeState);
                    Object action2 = composer.H();
                    if (pairCodeChanged || action2 == H.l_2.a) {
                        action2 = new ProviderFieldUpdater(pairCodeState, 3);
                        composer.b0(action2);
                    }
                    Function1 function1 = (Function1) action2;
                    composer.p(false);
                    ChatComposables.LabeledTextField(pairCodeLabel, pairCode, function1, pairCodeHint, false, false, 0, null, composer, 0, 240);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                    String deviceNameLabel = this.strings.deviceNameLabel();
                    c0_2 deviceNameState = this.hostState;
                    String deviceName = (String) deviceNameState.getValue();
                    o_2.d(deviceName, "access$PairScreen$lambda$11(...)");
                    composer.R(-376963436);
                    boolean deviceNameChanged = composer.f(deviceNameState);
                    Object action3 = composer.H();
                    if (deviceNameChanged || action3 == H.l_2.a) {
                        action3 = new ProviderFieldUpdater(deviceNameState, 4);
                        composer.b0(action3);
                    }
                    composer.p(false);
                    ChatComposables.LabeledTextField(deviceNameLabel, deviceName, (Function1) action3, "DSH Watch", false, false, 0, null, composer, 3072, 240);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 8));
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    U_2 rowPolicy = T_2.b(i_2.a, T.b_2.n, composer, 48);
                    int keyHash = composer.P_3;
                    n0_2 localMap = composer.m();
                    T.o_2 rowModifier = T.a_2.d(composer, fillElement);
                    s0.h_2.c.getClass();
                    s0.f_2 nodeFactory = s0.g_2.b;
                    // Start of an inlined Row: on first composition the node is created from
                    // nodeFactory, otherwise the existing node is reused, and policy, locals and
                    // modifier are then written onto it.
                    composer.V();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    H.d_2.P(composer, rowPolicy, s0.g_2.f);
                    H.d_2.P(composer, localMap, s0.g_2.e);
                    s0.e_2 keyHashSetter = s0.g_2.g;
                    // The composite key hash is rewritten only on insertion or when it differs
                    // from the stored one, avoiding a redundant update on each recomposition.
                    if (composer.O || !o_2.a(composer.H(), keyHash)) {
                        m_2.r(keyHash, composer, keyHash, keyHashSetter);
                    }
                    H.d_2.P(composer, rowModifier, s0.g_2.d);
                    // flagState true means pairing is in progress: the button shows the
                    // in-progress label and is disabled so a second pairing cannot start while one
                    // runs.
                    String buttonLabel = ((Boolean) this.flagState.getValue()).booleanValue() ? this.strings.pairingLabel() : this.strings.pairLabel();
                    boolean enabled = !((Boolean) this.flagState.getValue()).booleanValue();
                    composer.R(-1261826966);
                    boolean urlChanged = composer.f(this.providerState);
                    // The save action captures all of these values, so any change among them must
                    // rebuild it; otherwise it would act on stale provider, code, host or strings.
                    // modelTypeState, extraState and flagState are not keys because only their
                    // holders are captured.
                    boolean changed = urlChanged | composer.f(this.apiKeyState) | composer.h((ApiKeyState) this.dependency) | composer.h((AppContainer) this.callbacks) | composer.f(this.hostState) | composer.h((Provider) this.contextOrSource) | composer.h(this.strings);
                    Object action4 = composer.H();
                    if (changed || action4 == H.l_2.a) {
                        action4 = new ProviderSaveAction(this.providerState, this.modelTypeState, (c0_2) this.extraState, this.apiKeyState, this.flagState, this.hostState, (ApiKeyState) this.dependency, this.strings, (Provider) this.contextOrSource, (AppContainer) this.callbacks);
                        composer.b0(action4);
                    }
                    composer.p(false);
                    ChatComposables.ProviderOption(buttonLabel, null, null, enabled, (Function0) action4, composer, 0, 6);
                    // p(true) closes the Row node opened above; it must come after the button so
                    // the button lands inside the Row.
                    composer.p(true);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 4));
                }
                return B.a;
            case 1:
                t_2 columnScope2 = (t_2) obj;
                p_2 composer2 = (p_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                o_2.e(columnScope2, "$this$SettingCard");
                if ((intValue3 & 17) == 16 && composer2.y()) {
                    composer2.M();
                } else {
                    label = this.strings.baseUrlLabel();
                    String baseUrl = ((Provider) this.providerState.getValue()).baseUrl;
                    String baseUrlHint = this.strings.baseUrlHint();
                    composer2.R(-516098577);
                    boolean providerChanged = composer2.f(this.providerState);
                    Object action5 = composer2.H();
                    if (providerChanged || action5 == H.l_2.a) {
                        action5 = new ProviderFieldUpdater(this.providerState, 7);
                        composer2.b0(action5);
                    }
                    composer2.p(false);
                    ChatComposables.LabeledTextField(label, baseUrl, (Function1) action5, baseUrlHint, false, false, 5, null, composer2, 1572864, 176);
                    q.b_2.a(composer2, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                    // Only OPENAI_COMPAT providers take an API key typed by hand; every other kind
                    // shows a device token field plus a pair-device button instead.
                    if (((Provider) this.providerState.getValue()).kind == ProviderKind.OPENAI_COMPAT) {
                        composer2.R(1180984233);
                        String apiKey = (String) this.apiKeyState.getValue();
                        String apiKeyHint = this.strings.apiKeyHint();
                        composer2.R(-516085478);
                        boolean apiKeyChanged = composer2.f(this.apiKeyState);
                        Object action6 = composer2.H();
                        if (apiKeyChanged || action6 == H.l_2.a) {
                            action6 = new ProviderFieldUpdater(this.apiKeyState, 8);
                            composer2.b0(action6);
                        }
                        composer2.p(false);
                        // The true argument marks the key field as secret-style input, as with the
                        // device token field below.
                        ChatComposables.LabeledTextField("API Key", apiKey, (Function1) action6, apiKeyHint, true, false, 0, null, composer2, 24576, 224);
                        composer2.p(false);
                    } else {
                        composer2.R(1181294481);
                        String deviceTokenLabel = this.strings.deviceTokenLabel();
                        String deviceToken = (String) this.hostState.getValue();
                        composer2.R(-516075361);
                        boolean deviceTokenChanged = composer2.f(this.hostState);
                        Object action7 = composer2.H();
                        if (deviceTokenChanged || action7 == H.l_2.a) {
                            action7 = new ProviderFieldUpdater(this.hostState, 9);
                            composer2.b0(action7);
                        }
                        composer2.p(false);
                        ChatComposables.LabeledTextField(deviceTokenLabel, deviceToken, (Function1) action7, "\u914d\u5bf9\u540e\u81ea\u52a8\u586b\u5165", true, false, 0, null, composer2, 27648, 224);
                        q.b_2.a(composer2, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                        String pairDeviceLabel = this.strings.pairDeviceLabel();
                        composer2.R(-516070364);
                        BackStack backStack = (BackStack) this.contextOrSource;
                        boolean backStackChanged = composer2.f(backStack);
                        Object action8 = composer2.H();
                        if (backStackChanged || action8 == H.l_2.a) {
                            // The pair-device action depends only on the back stack, so it is
                            // rebuilt only when that holder changes.
                            action8 = new FileLambda(backStack, 13);
                            composer2.b0(action8);
                        }
                        composer2.p(false);
                        ChatComposables.actionButton(pairDeviceLabel, null, false, (Function0) action8, composer2, 0, 6);
                        composer2.p(false);
                    }
                    q.b_2.a(composer2, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                    // flagState holds the string "test" while a connection test runs; the button
                    // then shows the testing label with a fixed action cached once, with no keys,
                    // so it is never rebuilt.
                    if (o_2.a((String) this.flagState.getValue(), "test")) {
                        composer2.R(1181819745);
                        String testingLabel = this.strings.testingLabel();
                        FillElement fillElement2 = androidx.compose.foundation.layout.c_2.a;
                        composer2.R(-516060851);
                        Object action9 = composer2.H();
                        if (action9 == H.l_2.a) {
                            action9 = new DismissAction(10);
                            composer2.b0(action9);
                        }
                        composer2.p(false);
                        ChatComposables.actionButton(testingLabel, fillElement2, false, (Function0) action9, composer2, 3120, 4);
                        composer2.p(false);
                    } else {
                        composer2.R(1182038450);
                        String testConnectionLabel = this.strings.testConnectionLabel();
                        FillElement fillElement3 = androidx.compose.foundation.layout.c_2.a;
                        composer2.R(-516053579);
                        // The test action reads dependency, callbacks, provider, key, host and
                        // strings; a change to any of them must rebuild it.
                        boolean changed2 = composer2.h((ApiKeyState) this.dependency) | composer2.h((AppContainer) this.callbacks) | composer2.f(this.providerState) | composer2.f(this.apiKeyState) | composer2.f(this.hostState);
                        boolean changed3 = composer2.h(this.strings) | changed2;
                        Object action10 = composer2.H();
                        if (changed3 || action10 == H.l_2.a) {
                            action10 = new ProviderSyncAction((ApiKeyState) this.dependency, this.flagState, this.modelTypeState, (c0_2) this.extraState, (AppContainer) this.callbacks, this.providerState, this.apiKeyState, this.hostState, this.strings);
                            composer2.b0(action10);
                        }
                        composer2.p(false);
                        ChatComposables.actionButton(testConnectionLabel, fillElement3, false, (Function0) action10, composer2, 48, 4);
                        composer2.p(false);
                    }
                    q.b_2.a(composer2, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 5));
                }
                return B.a;
            case 2:
                t_2 columnScope3 = (t_2) obj;
                p_2 composer3 = (p_2) obj2;
                int intValue4 = ((Number) obj3).intValue();
                o_2.e(columnScope3, "$this$SettingCard");
                if ((intValue4 & 17) == 16 && composer3.y()) {
                    composer3.M();
                } else {
                    label = this.strings.modelLabel();
                    String modelName = ((Provider) this.providerState.getValue()).modelName;
                    composer3.R(-516041253);
                    boolean providerChanged2 = composer3.f(this.providerState);
                    Object action11 = composer3.H();
                    if (providerChanged2 || action11 == H.l_2.a) {
                        action11 = new ProviderFieldUpdater(this.providerState, 10);
                        composer3.b0(action11);
                    }
                    composer3.p(false);
                    ChatComposables.LabeledTextField(label, modelName, (Function1) action11, "deepseek-chat", false, false, 0, null, composer3, 3072, 240);
                    q.b_2.a(composer3, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                    String customModelLabel = this.strings.customModelLabel();
                    c0_2 customModelState = this.apiKeyState;
                    String customModel = (String) customModelState.getValue();
                    String customModelHint = this.strings.customModelHint();
                    composer3.R(-516031169);
                    Object action12 = composer3.H();
                    // This updater is cached with no change key, so it keeps the first
                    // customModelState it saw; that holds only as long as apiKeyState is the same
                    // holder for the life of the composition.
                    if (action12 == H.l_2.a) {
                        action12 = new ProviderFieldUpdater(customModelState, 11);
                        composer3.b0(action12);
                    }
                    composer3.p(false);
                    ChatComposables.LabeledTextField(customModelLabel, customModel, (Function1) action12, customModelHint, false, false, 0, null, composer3, 384, 240);
                    q.b_2.a(composer3, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 4));
                    U_2 rowPolicy2 = T_2.b(new q.f_2(6), T.b_2.m, composer3, 6);
                    int keyHash2 = composer3.P_3;
                    n0_2 localMap2 = composer3.m();
                    T.o_2 rowModifier2 = T.a_2.d(composer3, T.l_2.a);
                    s0.h_2.c.getClass();
                    s0.f_2 nodeFactory2 = s0.g_2.b;
                    composer3.V();
                    if (composer3.O) {
                        composer3.l(nodeFactory2);
                    } else {
                        composer3.e0();
                    }
                    H.d_2.P(composer3, rowPolicy2, s0.g_2.f);
                    H.d_2.P(composer3, localMap2, s0.g_2.e);
                    s0.e_2 keyHashSetter2 = s0.g_2.g;
                    if (composer3.O || !o_2.a(composer3.H(), keyHash2)) {
                        m_2.r(keyHash2, composer3, keyHash2, keyHashSetter2);
                    }
                    H.d_2.P(composer3, rowModifier2, s0.g_2.d);
                    String useCustomModelLabel = this.strings.useCustomModelLabel();
                    c0_2 providerState2 = this.providerState;
                    composer3.R(-1053904267);
                    boolean providerChanged3 = composer3.f(providerState2);
                    Object action13 = composer3.H();
                    if (providerChanged3 || action13 == H.l_2.a) {
                        // The custom-model toggle reads both apiKeyState and providerState but is
                        // keyed only on providerState.
                        action13 = new ModelSyncAction(this.apiKeyState, providerState2, 0);
                        composer3.b0(action13);
                    }
                    composer3.p(false);
                    ChatComposables.TextActionRow(useCustomModelLabel, false, (Function0) action13, composer3, 0, 2);
                    // modelTypeState equal to "models" means a fetch is running, and only then
                    // does the button show the fetching label.
                    String fetchLabel = o_2.a((String) this.modelTypeState.getValue(), "models") ? this.strings.fetchingModelsLabel() : this.strings.fetchModelsLabel();
                    composer3.R(-1053886129);
                    boolean changed4 = composer3.h((ApiKeyState) this.dependency) | composer3.h((AppContainer) this.callbacks) | composer3.f(this.providerState) | composer3.f(this.hostState) | composer3.f(this.flagState);
                    Object action14 = composer3.H();
                    if (changed4 || action14 == H.l_2.a) {
                        action14 = new ProviderActionLambda(this.modelTypeState, (ApiKeyState) this.dependency, (c0_2) this.extraState, (c0_2) this.contextOrSource, (AppContainer) this.callbacks, this.providerState, this.hostState, this.flagState);
                        composer3.b0(action14);
                    }
                    composer3.p(false);
                    ChatComposables.TextActionRow(fetchLabel, false, (Function0) action14, composer3, 0, 2);
                    composer3.p(true);
                    composer3.R(-516002174);
                    // The model chips are emitted only when the provider already has models, so an
                    // empty list shows no chips and no spacer.
                    if (!((Provider) this.providerState.getValue()).models.isEmpty()) {
                        q.b_2.a(composer3, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 6));
                        // The chips content is wrapped in a remembered composable lambda keyed by
                        // a fixed group key, letting it be skipped when providerState is
                        // unchanged.
                        C.a(null, new q.f_2(4), new q.f_2(4), 0, 0, null, u_2.b(-1909491122, new ProviderChipsContent(this.providerState, 1), composer3), composer3, 1573296);
                    }
                    composer3.p(false);
                    q.b_2.a(composer3, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 4));
                }
                return B.a;
            default:
                t_2 columnScope4 = (t_2) obj;
                p_2 composer4 = (p_2) obj2;
                int intValue5 = ((Number) obj3).intValue();
                // The default branch also serves branch 3, the only value of branch besides 0 to
                // 2.
                o_2.e(columnScope4, "$this$WatchScaffold");
                if ((intValue5 & 17) == 16 && composer4.y()) {
                    composer4.M();
                } else {
                    // Tab labels are built in a fixed order; selectedIndex from providerState is
                    // an index into this three-item list, so it must stay within 0 to 2.
                    List tabLabels = l2.m_2.K0(new String[]{this.strings.firstTabLabel(), this.strings.secondTabLabel(), this.strings.thirdTabLabel()});
                    int selectedIndex = ((Number) this.providerState.getValue()).intValue();
                    composer4.R(-229070048);
                    Object action15 = composer4.H();
                    if (action15 == H.l_2.a) {
                        // This tab-change callback is cached with no key, so it stays bound to the
                        // providerState present on first composition.
                        action15 = new ProviderFieldUpdater(this.providerState, 29);
                        composer4.b0(action15);
                    }
                    composer4.p(false);
                    ChatComposables.SelectableList(tabLabels, selectedIndex, (Function1) action15, composer4, 384);
                    q.b_2.a(composer4, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 4));
                    composer4.R(-229067442);
                    // apiKeyState holds a Boolean busy flag in this branch; the busy line appears
                    // only while it is true.
                    if (((Boolean) this.apiKeyState.getValue()).booleanValue()) {
                        String busyLabel = this.strings.busyLabel();
                        K_2 busyStyle = ((N0_2) composer4.k(O0_2.a)).o;
                        G0_2.b(busyLabel, null, ((z_2) composer4.k(E.B.a)).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, busyStyle, composer4, 0, 0, 65530);
                        q.b_2.a(composer4, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 4));
                    }
                    composer4.p(false);
                    String status = (String) this.hostState.getValue();
                    composer4.R(-229058353);
                    // A null status hides the status line entirely; a non-null status is drawn on
                    // a rounded, tinted, full-width background.
                    if (status != null) {
                        K_2 textStyle = TypographyDefaults.captionStyle;
                        long statusColor;
                        // flagState true picks the color at index f of the scheme, otherwise the
                        // one at w, so the two status outcomes render in different colors.
                        if (((Boolean) this.flagState.getValue()).booleanValue()) {
                            composer4.R(-148763911);
                            statusColor = ((z_2) composer4.k(E.B.a)).f;
                        } else {
                            composer4.R(-148762603);
                            statusColor = ((z_2) composer4.k(E.B.a)).w;
                        }
                        composer4.p(false);
                        G0_2.b(status, androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.a_2.a(O.c_2.K(androidx.compose.foundation.layout.c_2.a, v.e_2.a(8)), ((z_2) composer4.k(E.B.a)).G, I_2.a), 6), statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer4, 0, 1572864, 65528);
                        q.b_2.a(composer4, androidx.compose.foundation.layout.c_2.b(T.l_2.a, 4));
                    }
                    composer4.p(false);
                    composer4.R(-229041954);
                    List list = (List) this.extraState;
                    WorkspaceFiles workspaceFiles = (WorkspaceFiles) this.dependency;
                    // An empty list shows a title and a message that ends, after a blank line,
                    // with the workspace directory path, so the user sees where files are
                    // expected.
                    if (list.isEmpty()) {
                        ChatComposables.showTitleWithSubtitle(this.strings.emptyTitle(), m_2.x(this.strings.emptyMessage(), "\n\n", workspaceFiles.directoryPath()), null, composer4, 0, 4);
                        // The p(false) that closes the R group opened above is placed in each arm
                        // so the group is closed on both paths.
                        composer4.p(false);
                    } else {
                        composer4.p(false);
                        O_2 contentPadding = androidx.compose.foundation.layout.b_2.a(1, 2);
                        q.f_2 itemSpacing = new q.f_2(4);
                        composer4.R(-229026689);
                        // The lazy list content is rebuilt when the list, navigation, context,
                        // workspace or strings change; modelTypeState is captured but is not a
                        // key.
                        boolean changed5 = composer4.h(list) | composer4.f((BackStack) this.callbacks) | composer4.h((Context) this.contextOrSource) | composer4.h(workspaceFiles) | composer4.h(this.strings);
                        Object content = composer4.H();
                        if (changed5 || content == H.l_2.a) {
                            content = new SettingsLazyList(list, (BackStack) this.callbacks, (Context) this.contextOrSource, workspaceFiles, this.strings, this.modelTypeState);
                            composer4.b0(content);
                        }
                        composer4.p(false);
                        m1.i_2.a(androidx.compose.foundation.layout.c_2.b, null, contentPadding, false, itemSpacing, null, null, false, (Function1) content, composer4, 24966, 234);
                    }
                }
                return B.a;
        }
    }
}
