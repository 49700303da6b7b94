/*
 * Supplies the content lambdas of three settings screens as one Compose Function3. It takes the
 * column scope, the Composer and the changed flags. Page 0 draws a paired-provider card with a
 * masked token and an unpair button backed by ProviderActionCallback. Page 1 draws a storage card
 * whose items carry remembered click callbacks and a value read from a state. Page 2 lays out a
 * scrolling column and picks one settings section by the token string. Each page skips its body
 * when the flags and the composer allow it, and rebuilds click callbacks only when the values they
 * capture change.
 */
package app.pairing;

import runtime.ComposeDefaults;
import layout.SpacerComposables;
import app.changelog.DeviceProfile;
import app.ui.files.FileLambda;
import screens.RequestBodies;
import app.navigation.BackStack;
import com.jalraren.domain.model.WorkspaceLocation;
import O2.b_2;
import androidx.compose.foundation.ScrollKt;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.ui.agent.ActionRunner;
import app.ui.chat.ChatComposables;
import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import androidx.compose.foundation.layout.SpacerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import foundation.UiHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import layout.Paddings;
import layout.Sizes;
import runtime.Updaters;

public final class SettingsComposable implements Function3 {

    /**
     * Set to 0, 1 or 2 by the constructor that was used. invoke treats any value other than 0 and
     * 1 as page 2.
     */
    public final int page;

    public final AgentViewModel labels;

    /**
     * Holds the Provider on page 0, where it may be null, and the AppSettings on pages 1 and 2.
     */
    public final Object value;

    /**
     * Page 0 masks it and requires it to be non-null. Page 1 only checks it against null. Page 2
     * uses it as the section key and calls hashCode on it, so it must be non-null there too.
     */
    public final String token;

    /**
     * Holds the CoroutineScope on page 0, the Function1 on page 1, and the BackStack on page 2.
     */
    public final Object onAction;

    /**
     * Holds the AppContainer on pages 0 and 2, and the current-path text as a String on page 1.
     */
    public final Object hostLabel;

    /**
     * Holds a MutableState on page 0, the BackStack on page 1, and the DeviceProfile on page 2.
     */
    public final Object extra;

    /**
     * Holds a MutableState on pages 0 and 1, and the Function1 settings callback on page 2.
     */
    public final Object stateHolder;

    public SettingsComposable(AgentViewModel agentViewModel, AppSettings appSettings, String str, Function1 function1, String str2, BackStack navController, MutableState mutableState) {
        this.page = 1;
        this.labels = agentViewModel;
        this.value = appSettings;
        this.token = str;
        this.onAction = function1;
        this.hostLabel = str2;
        this.extra = navController;
        this.stateHolder = mutableState;
    }

    /**
     * The two MutableStates later become the unpair job's status text and busy flag, in that
     * order.
     */
    public SettingsComposable(Provider provider2, AgentViewModel agentViewModel, String str, CoroutineScope scope, AppContainer appContainer, MutableState mutableState, MutableState mutableState2) {
        this.page = 0;
        this.value = provider2;
        this.labels = agentViewModel;
        this.token = str;
        this.onAction = scope;
        this.hostLabel = appContainer;
        this.stateHolder = mutableState;
        this.extra = mutableState2;
    }

    /**
     * str is the section key that page 2 switches on.
     */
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
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "$this$SettingCard");
                // This is the Compose skip test. When the flags masked with 17 equal 16 and the
                // composer is skipping, nothing this body reads has changed, so the whole group is
                // skipped.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    Provider provider2 = (Provider) this.value;
                    // A null provider leaves both name and address null. They then fall back to
                    // the fixed server title and an empty subtitle.
                    String str = provider2 != null ? provider2.name : null;
                    String address = provider2 != null ? provider2.pairingServerUrl : null;
                    ChatComposables.SettingItem(str == null ? "DSH 服务器" : str, address == null ? "" : address, "✓", true, (Function0) null, composer, 3456, 16);
                    String detailLabel = this.labels.pairedDeviceLabel();
                    String detail = provider2 != null ? provider2.deviceName : null;
                    if (detail == null) {
                        detail = "";
                    }
                    // A missing device name becomes "" first, and any blank name is shown as a
                    // dash.
                    ChatComposables.SettingItem(detailLabel, (String) null, StringsKt.isBlank(detail) ? "—" : detail, true, (Function0) null, composer, 3072, 18);
                    String str2 = this.token;
                    // Throws NullPointerException when this card is composed without a token.
                    Intrinsics.checkNotNull(str2);
                    // Only the last four characters follow the four dots. For example, "xyz98765"
                    // shows "••••8765". A token shorter than four characters is shown whole after
                    // the dots.
                    String concat = "••••".concat(StringsKt.takeLast(str2, 4));
                    ChatComposables.SettingItem("令牌", concat, (String) null, false, (Function0) null, composer, 6, 28);
                    Modifier.Companion modifier = Modifier.Companion;
                    SpacerComposables.spacer(composer, Sizes.height(modifier, 4));
                    AgentViewModel agentViewModel = this.labels;
                    String unpairLabel = agentViewModel.unpairLabel();
                    // The replace group keeps this remembered slot separate from the surrounding
                    // items, so the callback keeps its place across recompositions.
                    composer.startReplaceGroup(-377001788);
                    // changedInstance compares by reference. The callback is rebuilt only when the
                    // scope, the provider or the container instance changes, and not when either
                    // state changes.
                    boolean changed = composer.changedInstance(this.onAction) | composer.changedInstance(provider2) | composer.changedInstance(this.hostLabel);
                    Object remembered = composer.rememberedValue();
                    // Empty is the composer's marker for a slot with nothing stored yet, so the
                    // first composition always creates the callback.
                    if (changed || remembered == ComposeDefaults.Empty) {
                        // Mode 0 of ProviderActionCallback. Pressing the button launches
                        // UnpairProviderJob, which writes stateHolder's text and sets extra to
                        // false when it finishes.
                        remembered = new ProviderActionCallback((CoroutineScope) this.onAction, (Provider) this.value, (AppContainer) this.hostLabel, (MutableState) this.stateHolder, (MutableState) this.extra);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    ChatComposables.actionButton(unpairLabel, (Modifier) null, true, (Function0) remembered, composer, 384, 2);
                    SpacerComposables.spacer(composer, Sizes.height(modifier, 4));
                } else {
                    // The body is not re-run, and the nodes from the previous composition stay as
                    // they are.
                    composer.skipToGroupEnd();
                }
                return ColorSchemeKt.getLocalColorScheme();
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope2, "$this$SettingCard");
                // This is the same skip test as page 0, applied to page 1's flags.
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    AgentViewModel agentViewModel2 = this.labels;
                    String modeTitle = agentViewModel2.fileStorageLocationLabel();
                    AppSettings appSettings = (AppSettings) this.value;
                    // The workspace location drives both the description text and the trailing
                    // label of the first item.
                    WorkspaceLocation pairingProviderConfig = appSettings.workspaceLocation;
                    // An external provider without a token shows a placeholder text
                    String modeText = (pairingProviderConfig == WorkspaceLocation.EXTERNAL && this.token == null) ? agentViewModel2.externalDirFallbackNotice() : pairingProviderConfig.description;
                    WorkspaceLocation pairingProviderConfig2 = appSettings.workspaceLocation;
                    // The trailing text is the location's label followed by an arrow. For example,
                    // a label "Internal" shows "Internal ⇄".
                    String str3 = pairingProviderConfig2.label.concat(" ⇄");
                    composer2.startReplaceGroup(568071140);
                    boolean settingsChanged = composer2.changedInstance(appSettings);
                    Function1 function1 = (Function1) this.onAction;
                    // The settings are compared by reference and the Function1 by equality. Either
                    // change rebuilds the ActionRunner.
                    boolean changed2 = settingsChanged | composer2.changed(function1);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed2 || remembered2 == ComposeDefaults.Empty) {
                        remembered2 = new ActionRunner(6, appSettings, function1);
                        composer2.updateRememberedValue(remembered2);
                    }
                    composer2.endReplaceGroup();
                    ChatComposables.SettingItem(modeTitle, modeText, str3, true, (Function0) remembered2, composer2, 3072, 0);
                    String hostTitle = agentViewModel2.currentPathLabel();
                    composer2.startReplaceGroup(568088506);
                    BackStack backStack = (BackStack) this.extra;
                    // The back stack is compared with changed, which uses equality rather than
                    // identity.
                    boolean navChanged = composer2.changed(backStack);
                    Object remembered3 = composer2.rememberedValue();
                    if (navChanged || remembered3 == ComposeDefaults.Empty) {
                        remembered3 = new FileLambda(backStack, 23);
                        composer2.updateRememberedValue(remembered3);
                    }
                    composer2.endReplaceGroup();
                    // hostLabel is cast to String here because on this page it holds the current
                    // path text.
                    ChatComposables.SettingItem(hostTitle, (String) this.hostLabel, "›", true, (Function0) remembered3, composer2, 3456, 0);
                    // Reading the MutableState during composition makes this item recompose
                    // whenever that state changes. The item has no click action.
                    ChatComposables.SettingItem(agentViewModel2.localStorageLabel(), agentViewModel2.localStorageHint(), (String) ((MutableState) this.stateHolder).getValue(), false, (Function0) null, composer2, 0, 24);
                } else {
                    composer2.skipToGroupEnd();
                }
                return ColorSchemeKt.getLocalColorScheme();
            default:
                ColumnScope columnScope3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope3, "$this$WatchScaffold");
                // This is the same skip test as the other pages. Here it guards the whole column,
                // including the node it creates.
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    // Fills the available size and scrolls vertically. The scroll state is
                    // remembered with an initial position of 0, so it survives recomposition.
                    Modifier contentModifier = Paddings.padding(UiHelpers.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer3, 0, 1)), 0.0f, 0.0f, 0.0f, 10, 7);
                    // This is an inlined Column: children stack from the top and align to the
                    // start.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer3, 0);
                    int keyHash = composer3.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer3.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer3, contentModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // On the first composition the layout node is created with the factory. On
                    // later compositions the existing node is reused.
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory);
                    } else {
                        composer3.useNode();
                    }
                    // The measure policy, the composition locals and the modifier are written on
                    // every pass. The Updaters set calls only apply values that differ.
                    Updaters.set(composer3, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer3, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written only on insert or when it differs from the
                    // stored one, which avoids redundant writes during recomposition.
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(keyHash))) {
                        Updaters.setCompositeKeyHash(keyHash, composer3, keyHash, setKeyHash);
                    }
                    Updaters.set(composer3, materialized, ComposeUiNode.Companion.getSetModifier());
                    // The page key selects which settings page is shown
                    String str4 = this.token;
                    // Switches on the key's hashCode and confirms with equals. A hash match with a
                    // different string, or a key outside the eight names, draws the fallback
                    // group, which is the same in every branch and shares one group key.
                    switch (str4.hashCode()) {
                        case -1200507606:
                            if (str4.equals("ability")) {
                                composer3.startReplaceGroup(-1267666686);
                                // ability receives the settings, the Function1, the container and
                                // the back stack.
                                b_2.D((AppSettings) this.value, (Function1) this.stateHolder, (AppContainer) this.hostLabel, (BackStack) this.onAction, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case -475629664:
                            if (str4.equals("plugins")) {
                                composer3.startReplaceGroup(-1267653070);
                                // plugins receives only the settings, the callback and the labels,
                                // with no container or navigation.
                                b_2.T((AppSettings) this.value, (Function1) this.stateHolder, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case 107930:
                            if (str4.equals("mcp")) {
                                composer3.startReplaceGroup(-1267650759);
                                // mcp goes through RequestBodies.McpSettings with the container
                                // but without the back stack.
                                RequestBodies.McpSettings((AppSettings) this.value, (Function1) this.stateHolder, (AppContainer) this.hostLabel, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case 3052376:
                            if (str4.equals("chat")) {
                                composer3.startReplaceGroup(-1267663857);
                                // chat receives the settings, the callback and the labels.
                                b_2.H((AppSettings) this.value, (Function1) this.stateHolder, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case 97434231:
                            if (str4.equals("files")) {
                                composer3.startReplaceGroup(-1267658656);
                                // files receives the same arguments as ability.
                                b_2.K((AppSettings) this.value, (Function1) this.stateHolder, (AppContainer) this.hostLabel, (BackStack) this.onAction, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case 104069929:
                            if (str4.equals("model")) {
                                composer3.startReplaceGroup(-1267668979);
                                // model receives the back stack instead of the settings callback.
                                b_2.O((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case 1550962648:
                            if (str4.equals("runtime")) {
                                composer3.startReplaceGroup(-1267655781);
                                // runtime and appearance also receive the DeviceProfile kept in
                                // extra.
                                b_2.U((AppSettings) this.value, (Function1) this.stateHolder, (DeviceProfile) this.extra, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        case 1796717668:
                            if (str4.equals("appearance")) {
                                composer3.startReplaceGroup(-1267661410);
                                // Same arguments as runtime.
                                b_2.F((AppSettings) this.value, (Function1) this.stateHolder, (DeviceProfile) this.extra, this.labels, composer3, 0);
                                composer3.endReplaceGroup();
                                break;
                            }
                            composer3.startReplaceGroup(-1267648686);
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                        default:
                            composer3.startReplaceGroup(-1267648686);
                            // Reached directly when the key's hash matches none of the eight
                            // names.
                            b_2.I((AppSettings) this.value, (BackStack) this.onAction, this.labels, composer3, 0);
                            composer3.endReplaceGroup();
                            break;
                    }
                    // Closes the node opened by startReusableNode. It sits after the switch so
                    // that every section path ends the node.
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return ColorSchemeKt.getLocalColorScheme();
        }
    }
}
