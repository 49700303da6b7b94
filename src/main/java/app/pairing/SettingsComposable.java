package app.pairing;

import app.changelog.DeviceProfile;
import app.files.FileLambda;
import app.navigation.BackStack;
import app.provider.ProviderConfig;
import app.settings.JsonBuilderKt;
import app.shell.ShellHints;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.ui.agent.ActionRunner;
import app.ui.chat.ChatComposables;
import app.util.RequestBodies;

import H.c0_2;
import H.n0_2;
import H.p_2;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import k2.B;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import q.i_2;
import q.s_2;
import q.t_2;

import w2.o_2;

/**
 * One Function3 renders three settings card bodies, chosen by page; the Object fields hold
 * different types per page and are cast back in invoke.
 */
public final class SettingsComposable implements Function3 {

    public final int page;

    public final AgentViewModel labels;

    public final Object value;

    public final String token;

    public final Object onAction;

    public final Object hostLabel;

    public final Object extra;

    public final Object stateHolder;

    public SettingsComposable(AgentViewModel agentViewModel, AppSettings appSettings, String str, Function1 function1, String str2, BackStack navController, c0_2 mutableState) {
        this.page = 1;
        this.labels = agentViewModel;
        this.value = appSettings;
        this.token = str;
        this.onAction = function1;
        this.hostLabel = str2;
        this.extra = navController;
        this.stateHolder = mutableState;
    }

    public SettingsComposable(Provider provider2, AgentViewModel agentViewModel, String str, K2.c_2 scope, AppContainer appContainer, c0_2 mutableState, c0_2 mutableState2) {
        this.page = 0;
        this.value = provider2;
        this.labels = agentViewModel;
        this.token = str;
        this.onAction = scope;
        this.hostLabel = appContainer;
        this.stateHolder = mutableState;
        this.extra = mutableState2;
    }

    public SettingsComposable(String str, AppSettings appSettings, BackStack navController, AgentViewModel agentViewModel, Function1 function1, AppContainer appContainer, DeviceProfile deviceProfile) {
        this.page = 2;
        this.token = str;
        this.value = appSettings;
        this.onAction = navController;
        this.labels = agentViewModel;
        this.stateHolder = function1;
        this.hostLabel = appContainer;
        this.extra = deviceProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.page) {
            case 0:
                t_2 columnScope = (t_2) obj;
                p_2 composer = (p_2) obj2;
                int intValue = ((Number) obj3).intValue();
                o_2.e(columnScope, "$this$SettingCard");
                // Compose skip check: when the changed bits show nothing changed and the composer
                // may skip, the content is skipped via M instead of being recomposed.
                if ((intValue & 17) != 16 || !composer.y()) {
                    Provider provider2 = (Provider) this.value;
                    String str = provider2 != null ? provider2.name : null;
                    String address = provider2 != null ? provider2.address : null;
                    // A missing provider name falls back to a default server label and a missing
                    // address to an empty string.
                    ChatComposables.SettingItem(str == null ? "DSH 服务器" : str, address == null ? "" : address, "✓", true, (Function0) null, composer, 3456, 16);
                    String detailLabel = this.labels.detailLabel();
                    String detail = provider2 != null ? provider2.detail : null;
                    if (detail == null) {
                        detail = "";
                    }
                    // A blank detail is shown as a dash instead of an empty row.
                    ChatComposables.SettingItem(detailLabel, (String) null, C2.p_2.y0(detail) ? "—" : detail, true, (Function0) null, composer, 3072, 18);
                    String str2 = this.token;
                    // The token must be non-null here; this call fails otherwise, before the
                    // masked text is built.
                    o_2.b(str2);
                    // The token is shown only behind a fixed mask of four dots, with Y0 applied to
                    // the token appended after it.
                    String concat = "••••".concat(C2.p_2.Y0(str2));
                    ChatComposables.SettingItem("令牌", concat, (String) null, false, (Function0) null, composer, 6, 28);
                    T.l_2 modifier = T.l_2.a;
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4));
                    AgentViewModel agentViewModel = this.labels;
                    String unpairLabel = agentViewModel.unpairLabel();
                    composer.R(-377001788);
                    // The unpair callback is rebuilt only when the scope, provider or container
                    // identity changes; otherwise the remembered instance is reused so the button
                    // is not recomposed needlessly.
                    boolean changed = composer.h(this.onAction) | composer.h(provider2) | composer.h(this.hostLabel);
                    Object remembered = composer.H();
                    // The empty sentinel means nothing was remembered yet, so the first
                    // composition always creates the callback.
                    if (changed || remembered == H.l_2.a) {
                        // Mode 0 is chosen by this constructor, so a click unpairs the provider
                        // shown on this card.
                        remembered = new ProviderActionCallback((K2.c_2) this.onAction, (Provider) this.value, (AppContainer) this.hostLabel, (c0_2) this.stateHolder, (c0_2) this.extra);
                        composer.b0(remembered);
                    }
                    // Closes the replaceable group opened with R above; the two calls must stay
                    // paired.
                    composer.p(false);
                    ChatComposables.actionButton(unpairLabel, (String) null, true, (Function0) remembered, composer, 384, 2);
                    q.b_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4));
                } else {
                    composer.M();
                }
                return B.a;
            case 1:
                t_2 columnScope2 = (t_2) obj;
                p_2 composer2 = (p_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                o_2.e(columnScope2, "$this$SettingCard");
                if ((intValue2 & 17) != 16 || !composer2.y()) {
                    AgentViewModel agentViewModel2 = this.labels;
                    String modeTitle = agentViewModel2.providerModeTitle();
                    AppSettings appSettings = (AppSettings) this.value;
                    ProviderConfig pairingProviderConfig = appSettings.providerMode;
                    // An external provider without a token shows a placeholder text
                    String modeText = (pairingProviderConfig == ProviderConfig.EXTERNAL && this.token == null) ? agentViewModel2.notConfiguredText() : pairingProviderConfig.displayName;
                    ProviderConfig pairingProviderConfig2 = appSettings.providerMode;
                    // The trailing arrow marks the row as a toggle between provider modes.
                    String str3 = pairingProviderConfig2.shortName.concat(" ⇄");
                    composer2.R(568071140);
                    boolean settingsChanged = composer2.h(appSettings);
                    Function1 function1 = (Function1) this.onAction;
                    // The mode toggle callback is recreated when either the settings or the
                    // callback changes, so a click always acts on the current settings.
                    boolean changed2 = settingsChanged | composer2.f(function1);
                    Object remembered2 = composer2.H();
                    if (changed2 || remembered2 == H.l_2.a) {
                        remembered2 = new ActionRunner(6, appSettings, function1);
                        composer2.b0(remembered2);
                    }
                    composer2.p(false);
                    ChatComposables.SettingItem(modeTitle, modeText, str3, true, (Function0) remembered2, composer2, 3072, 0);
                    String hostTitle = agentViewModel2.hostTitle();
                    composer2.R(568088506);
                    BackStack backStack = (BackStack) this.extra;
                    // Only a change of the back stack rebuilds the host row's navigation callback.
                    boolean navChanged = composer2.f(backStack);
                    Object remembered3 = composer2.H();
                    if (navChanged || remembered3 == H.l_2.a) {
                        remembered3 = new FileLambda(backStack, 23);
                        composer2.b0(remembered3);
                    }
                    composer2.p(false);
                    ChatComposables.SettingItem(hostTitle, (String) this.hostLabel, "›", true, (Function0) remembered3, composer2, 3456, 0);
                    // The status value is read from stateHolder during composition, so the row
                    // recomposes whenever that state changes.
                    ChatComposables.SettingItem(agentViewModel2.statusTitle(), agentViewModel2.statusSubtitle(), (String) ((c0_2) this.stateHolder).getValue(), false, (Function0) null, composer2, 0, 24);
                } else {
                    composer2.M();
                }
                return B.a;
            default:
                t_2 columnScope3 = (t_2) obj;
                p_2 composer3 = (p_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                o_2.e(columnScope3, "$this$WatchScaffold");
                if ((intValue3 & 17) != 16 || !composer3.y()) {
                    // A vertically scrolling column with bottom padding holds the selected
                    // settings page.
                    T.o_2 contentModifier = androidx.compose.foundation.layout.b_2.j(RequestBodies.verticalScroll(androidx.compose.foundation.layout.c_2.b, RequestBodies.rememberScrollState(composer3)), 0.0f, 0.0f, 0.0f, 10, 7);
                    s_2 measurePolicy = q.q_2.a(i_2.c, T.b_2.o, composer3, 0);
                    int keyHash = composer3.P_3;
                    n0_2 localMap = composer3.m();
                    T.o_2 materialized = T.a_2.d(composer3, contentModifier);
                    s0.h_2.c.getClass();
                    s0.f_2 factory = s0.g_2.b;
                    // Starts a reusable layout node; while inserting, O is true and the node is
                    // created from factory, otherwise the existing node is reused.
                    composer3.V();
                    if (composer3.O) {
                        composer3.l(factory);
                    } else {
                        composer3.e0();
                    }
                    H.d_2.P(composer3, measurePolicy, s0.g_2.f);
                    H.d_2.P(composer3, localMap, s0.g_2.e);
                    s0.e_2 setKeyHash = s0.g_2.g;
                    // The composite key hash is written only on insert or when it differs from the
                    // stored one, which avoids a write on every recomposition.
                    if (composer3.O || !o_2.a(composer3.H(), Integer.valueOf(keyHash))) {
                        ShellHints.applyCompositeKeyHash(keyHash, composer3, keyHash, setKeyHash);
                    }
                    H.d_2.P(composer3, materialized, s0.g_2.d);
                    // The page key selects which settings page is shown
                    String str4 = this.token;
                    // The switch on hashCode is only a prefilter; each case still checks equals,
                    // and a hash match with a different string falls to the default page.
                    switch (str4.hashCode()) {
                        case -1200507606:
                            if (str4.equals("ability")) {
                                composer3.R(-1267666686);
                                JsonBuilderKt.AbilitySettings((AppSettings) this.value, (Function1) this.stateHolder, (AppContainer) this.hostLabel, (BackStack) this.onAction, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case -475629664:
                            if (str4.equals("plugins")) {
                                composer3.R(-1267653070);
                                JsonBuilderKt.PluginSettings((AppSettings) this.value, (Function1) this.stateHolder, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case 107930:
                            if (str4.equals("mcp")) {
                                composer3.R(-1267650759);
                                RequestBodies.McpSettings((AppSettings) this.value, (Function1) this.stateHolder, (AppContainer) this.hostLabel, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case 3052376:
                            if (str4.equals("chat")) {
                                composer3.R(-1267663857);
                                JsonBuilderKt.ChatSettings((AppSettings) this.value, (Function1) this.stateHolder, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case 97434231:
                            if (str4.equals("files")) {
                                composer3.R(-1267658656);
                                JsonBuilderKt.FileSettings((AppSettings) this.value, (Function1) this.stateHolder, (AppContainer) this.hostLabel, (BackStack) this.onAction, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case 104069929:
                            if (str4.equals("model")) {
                                composer3.R(-1267668979);
                                JsonBuilderKt.ModelSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case 1550962648:
                            if (str4.equals("runtime")) {
                                composer3.R(-1267655781);
                                JsonBuilderKt.RuntimeSettings((AppSettings) this.value, (Function1) this.stateHolder, (DeviceProfile) this.extra, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        case 1796717668:
                            if (str4.equals("appearance")) {
                                composer3.R(-1267661410);
                                JsonBuilderKt.AppearanceSettings((AppSettings) this.value, (Function1) this.stateHolder, (DeviceProfile) this.extra, this.labels, composer3, 0);
                                composer3.p(false);
                                break;
                            }
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                        default:
                            composer3.R(-1267648686);
                            JsonBuilderKt.DefaultSettings((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.p(false);
                            break;
                    }
                    // Ends the layout node group opened with V, after whichever page was emitted.
                    composer3.p(true);
                } else {
                    composer3.M();
                }
                return B.a;
        }
    }
}
