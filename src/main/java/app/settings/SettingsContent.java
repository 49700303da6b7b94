/*
 * Renders the settings-related screens and cards of the app as one composable content lambda, with
 * the integer variant choosing which body runs. Each constructor stores a view model plus three
 * loosely typed slots, and invoke casts those slots to the types its branch expects, such as a
 * provider, settings snapshot, state holders, a scope or callbacks. The full-screen branches build
 * a scrolling column node by hand and fill it with captions, panels, text and spacers. The card
 * branches emit rows, toggles and selectable lists into the caller's column or row. Click and
 * change handlers are cached in the composer's remembered slots and rebuilt only when their
 * captured inputs change.
 */
package app.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

import android.os.Build;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import app.changelog.Changelog;
import app.changelog.ChangelogEntry;
import app.changelog.DeviceProfile;
import app.changelog.PromptPresets;

import app.chat.ui.ModeChangeHandler;

import app.mcp.settings.CurrentValueReporter;
import app.mcp.settings.SettingChangeHandler;

import app.navigation.BackStack;

import androidx.compose.foundation.layout.SpacerKt;

import app.strings.AgentViewModel;

import app.sync.AppContainer;

import androidx.compose.material3.ColorScheme;
import app.ui.agent.PermissionChoiceAction;
import app.ui.agent.ProviderActionHandler;
import app.ui.agent.ProviderFieldUpdater;
import app.ui.agent.StateUpdater;
import app.ui.agent.TextButtonContent;

import app.ui.chat.ChatComposables;

import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.material3.Typography;

import androidx.compose.material3.TypographyKt;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.ComposedModifierKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.vector.ImageVector;
import runtime.ComposableLambdaFactory;
import runtime.ComposeDefaults;
import layout.SpacerComposables;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.TextStyle;
import foundation.UiHelpers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import material3.BasicText;
import material3.ThemeColors;
import runtime.Updaters;
import app.util.DurationFormat;
import com.jalraren.domain.model.ProviderType;
import com.jalraren.data.usage.UsageStats;

import androidx.compose.foundation.layout.SizeKt;

import layout.Paddings;

import layout.Sizes;

/**
 * Implements Function3 so an instance can be passed wherever a composable content lambda taking a
 * scope, a Composer and a changed-flags int is expected; the result is always Unit.
 */
public final class SettingsContent implements Function3 {
    // Selects which of the settings bodies this lambda renders.
    public final int variant;
    /**
     * The next three slots carry different types depending on the variant, and each branch of
     * invoke casts them to what it reads; for example, variant 1 keeps a Provider in viewer and a
     * credential String in composer.
     */
    public final Object composer;
    public final Object consentGate;
    public final AgentViewModel viewModel;
    public final Object viewer;

    /**
     * General constructor that stores every value as given; variants 0, 3, 4, 6 and any value
     * above 6 are only reachable through here, so the caller must supply objects whose types match
     * the casts of the chosen branch.
     */
    public SettingsContent(AgentViewModel agentViewModel, Object viewer, Object composer, Object consentGate, int variant) {
        this.variant = variant;
        this.viewModel = agentViewModel;
        this.viewer = viewer;
        this.composer = composer;
        this.consentGate = consentGate;
    }

    /**
     * Fixes variant 2, the prompt preset card: the first state holds the Provider being edited,
     * the second is handed to the preset click handler, and the third is the Boolean that opens
     * the extra-instruction editor.
     */
    public SettingsContent(AgentViewModel agentViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 2;
        this.viewModel = agentViewModel;
        this.composer = mutableState;
        this.viewer = mutableState2;
        this.consentGate = mutableState3;
    }

    /**
     * Fixes variant 5, the add-server card: the list goes into consentGate, the add callback into
     * viewer, and the state into composer, matching the casts in that branch.
     */
    public SettingsContent(AgentViewModel agentViewModel, List list, Function1 function1, MutableState mutableState) {
        this.variant = 5;
        this.viewModel = agentViewModel;
        this.consentGate = list;
        this.viewer = function1;
        this.composer = mutableState;
    }

    /**
     * Fixes variant 1, the provider summary card, storing the provider, the credential text shown
     * in the card and the container that supplies key-store and device details.
     */
    public SettingsContent(Provider provider, AgentViewModel agentViewModel, String credential, AppContainer appContainer) {
        this.variant = 1;
        this.viewer = provider;
        this.viewModel = agentViewModel;
        this.composer = credential;
        this.consentGate = appContainer;
    }

    /**
     * Unpacks shared locals once and then branches on the variant; every branch casts the first
     * argument to the scope it expects, checks it for null, and returns Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // Empty is the sentinel that rememberedValue returns for a slot that has never been
        // written, so comparing against it tells first composition apart from recomposition.
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Object emptyMarker = ComposeDefaults.Empty;
        Unit unit = Unit.INSTANCE;
        AgentViewModel viewModel = this.viewModel;
        Object composerValue = this.composer;
        Object viewerValue = this.viewer;
        Object gateValue = this.consentGate;
        switch (this.variant) {
            // About screen: viewer must be a ClipboardManager, composer a MutableState and
            // consentGate a List, each of which is handed to a nested card lambda.
            case 0:
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "$this$WatchScaffold");
                // When the changed flags report nothing new and the composer allows skipping, the
                // whole body is bypassed through skipToGroupEnd instead of being emitted again.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    float bottomPadding = 8;
                    // The column fills the screen, scrolls vertically with state remembered from
                    // offset 0, and keeps a bottom padding of 8 so the last item is not flush with
                    // the edge.
                    Modifier columnModifier = Paddings.padding(UiHelpers.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer, 0, 1)), 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // Key hash, composition locals and materialized modifier are read before the
                    // node starts, because the updaters below need them to configure the node.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // Opens the column layout node; every emit up to endNode becomes its child,
                    // and the start and end calls must stay paired on every path.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        // A new node is constructed only while inserting; on recomposition the
                        // existing node is reused and only its properties are updated.
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written when the node is new or when the hash
                    // stored in the slot differs from the current one, so an unchanged hash costs
                    // no update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        Updaters.setCompositeKeyHash(keyHash, composer, keyHash, setCompositeHash);
                    }
                    Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 6));
                    String aboutTitle = viewModel.appTitle();
                    ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getHeadlineSmall();
                    ProvidableCompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
                    // The app title uses the theme's headline-small style and the on-surface
                    // color, both read from the current composition locals.
                    BasicText.text(aboutTitle, null, ThemeColors.onSurface((ColorScheme) composer.consume(colorsLocal)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 3));
                    String aboutSubtitle = viewModel.unofficialClientNotice();
                    TextStyle subtitleStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                    BasicText.text(aboutSubtitle, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorsLocal)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                    ChatComposables.Caption(viewModel.aboutLabel(), null, composer, 0);
                    // The about card receives the clipboard manager and the state holder from the
                    // constructor slots, wrapped in a composable lambda keyed by a fixed integer.
                    ChatComposables.Panel(null, ComposableLambdaFactory.create(-893555087, new SettingsCardLambda(viewModel, (ClipboardManager) viewerValue, (MutableState) composerValue, 0), composer), composer, 48);
                    ChatComposables.Caption(viewModel.techStackLabel(), null, composer, 0);
                    ChatComposables.Panel(null, ComposableLambdaFactory.create(1347787176, new TextButtonContent(viewModel, 5), composer), composer, 48);
                    ChatComposables.Caption(viewModel.changelogLabel(), null, composer, 0);
                    // The changelog produces a variable number of panels, so it sits in its own
                    // replace group; each entry gets a panel followed by a 4-unit spacer, and an
                    // empty list emits nothing between the caption and the device section.
                    composer.startReplaceGroup(1759374090);
                    for (ChangelogEntry entry : (List<ChangelogEntry>) Changelog.entries) {
                        ChatComposables.Panel(null, ComposableLambdaFactory.create(-327722010, new SettingCardLambda(entry, 0), composer), composer, 48);
                        SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 4));
                    }
                    composer.endReplaceGroup();
                    ChatComposables.Caption(viewModel.deviceInfoLabel(), null, composer, 0);
                    // The device info card receives the List held in consentGate.
                    ChatComposables.Panel(null, ComposableLambdaFactory.create(-800613655, new AppInfoCardLambda(viewModel, (List) gateValue, 0), composer), composer, 48);
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, bottomPadding));
                    String footerNote = viewModel.basedOnCommunityNotice();
                    TextStyle footerStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                    // The footer notice uses the label-small style in the outline color, and a
                    // final 10-unit spacer is placed before the node is closed.
                    BasicText.text(footerNote, null, ThemeColors.outline((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, composer, 0, 0, 65530);
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 10));
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Provider summary card: shows labelled rows for the provider, endpoint, default
            // model, credential, key store, version and device.
            case 1:
                ColumnScope columnScope2 = (ColumnScope) scope;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope2, "$this$SettingCard");
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    Provider provider = (Provider) viewerValue;
                    String providerName = provider.name;
                    ProviderType serverKind = ProviderType.DSH_SERVER;
                    // The provider row joins the name and a type label with " · "; the DSH_SERVER
                    // type picks the server label and every other type picks the direct-API label.
                    ChatComposables.labelValueRow("供应商", providerName + " · " + (provider.type == serverKind ? viewModel.dshServerLabel() : viewModel.directApiLabel()), null, composer2, 6);
                    String baseUrl = provider.baseUrl;
                    // A blank base URL, including one of only whitespace, shows a dash rather than
                    // an empty value.
                    ChatComposables.labelValueRow("接口地址", !StringsKt.isBlank(baseUrl) ? baseUrl : "—", null, composer2, 6);
                    String defaultModel = provider.defaultModel;
                    // A blank default model shows the text "not selected (required)" instead of
                    // the model id.
                    ChatComposables.labelValueRow("默认模型", StringsKt.isBlank(defaultModel) ? "未选择（必填）" : defaultModel, null, composer2, 6);
                    String credential = (String) composerValue;
                    // A blank credential shows "not saved"; otherwise the string passed to the
                    // constructor is shown exactly as given.
                    ChatComposables.labelValueRow("凭据", StringsKt.isBlank(credential) ? "未保存" : credential, null, composer2, 6);
                    AppContainer appContainer = (AppContainer) gateValue;
                    // The key-storage row shows whatever the container's credential store returns
                    // from describe.
                    ChatComposables.labelValueRow("密钥存储", appContainer.credentialStore.describe(), null, composer2, 6);
                    ChatComposables.labelValueRow("版本", "1.6 release", null, composer2, 6);
                    // Builds the device line from the model name, the SDK level and the tier of
                    // the current DeviceProfile, giving, for example, "MODEL · API 34 · tier".
                    ChatComposables.labelValueRow("设备", Build.MODEL + " · API " + Build.VERSION.SDK_INT + " · " + ((DeviceProfile) appContainer.uiStateHolder.getValue()).tier, null, composer2, 6);
                    SpacerComposables.spacer(composer2, Sizes.height(modifierCompanion, 2));
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            // Preset card: shows the selected prompt preset, a preview of the extra instruction,
            // and an inline editor when the editor flag is true.
            case 2:
                ColumnScope columnScope3 = (ColumnScope) scope;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope3, "$this$SettingCard");
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    String presetLabel = viewModel.presetLabel();
                    List presets = PromptPresets.presets;
                    MutableState providerState = (MutableState) composerValue;
                    // The name and description both come from looking up the provider's presetId,
                    // so the lookup runs twice against the current provider value.
                    String presetName = PromptPresets.findById(((Provider) providerState.getValue()).presetId).name;
                    String presetSymbol = PromptPresets.findById(((Provider) providerState.getValue()).presetId).description;
                    composer3.startReplaceGroup(-515861882);
                    // The preset click handler is created only on first composition and then
                    // reused, so it keeps the state holder it captured at that point.
                    Object onPresetClick = composer3.rememberedValue();
                    if (onPresetClick == emptyMarker) {
                        onPresetClick = new StateUpdater((MutableState) viewerValue, 18);
                        composer3.updateRememberedValue(onPresetClick);
                    }
                    Function0 function0 = (Function0) onPresetClick;
                    composer3.endReplaceGroup();
                    ChatComposables.SettingItem(presetLabel, presetName, presetSymbol, true, function0, composer3, 27648, 0);
                    String customTextLabel = viewModel.extraInstructionLabel();
                    ThreadLocal threadLocal = DurationFormat.cache;
                    String customText = ((Provider) providerState.getValue()).customText;
                    // A blank custom text falls back to the hint, and the chosen text goes through
                    // ellipsize with 30 as its first argument before being shown as the row's
                    // value.
                    String customTextPreview = DurationFormat.ellipsize(30, StringsKt.isBlank(customText) ? viewModel.extraInstructionHint() : customText);
                    composer3.startReplaceGroup(-515852781);
                    Object onCustomTextClick = composer3.rememberedValue();
                    // The consentGate slot holds the Boolean state that both the row's click
                    // handler and the editor check below use.
                    MutableState editorOpen = (MutableState) gateValue;
                    if (onCustomTextClick == emptyMarker) {
                        onCustomTextClick = new StateUpdater(editorOpen, 19);
                        composer3.updateRememberedValue(onCustomTextClick);
                    }
                    Function0 function02 = (Function0) onCustomTextClick;
                    composer3.endReplaceGroup();
                    ChatComposables.SettingItem(customTextLabel, customTextPreview, "›", false, function02, composer3, 24960, 8);
                    composer3.startReplaceGroup(-515849962);
                    // The editor is wrapped in its own replace group, so it can appear and
                    // disappear without disturbing the groups around it.
                    if (((Boolean) editorOpen.getValue()).booleanValue()) {
                        SpacerComposables.spacer(composer3, Sizes.height(modifierCompanion, 6));
                        String fieldLabel = viewModel.extraInstructionLabel();
                        String fieldValue = ((Provider) providerState.getValue()).customText;
                        String fieldPlaceholder = viewModel.extraInstructionHint();
                        composer3.startReplaceGroup(-515839308);
                        // The value-change handler is rebuilt when the provider state object
                        // changes, so typing always goes to the current holder; the field shows
                        // the provider's customText with the hint as placeholder.
                        boolean providerChanged = composer3.changed(providerState);
                        Object onValueChange = composer3.rememberedValue();
                        if (providerChanged || onValueChange == emptyMarker) {
                            onValueChange = new ProviderFieldUpdater(providerState, 15);
                            composer3.updateRememberedValue(onValueChange);
                        }
                        Function1 function1 = (Function1) onValueChange;
                        composer3.endReplaceGroup();
                        ChatComposables.LabeledTextField(fieldLabel, fieldValue, function1, fieldPlaceholder, false, false, 0, null, composer3, 196608, 208);
                    }
                    composer3.endReplaceGroup();
                    SpacerComposables.spacer(composer3, Sizes.height(modifierCompanion, 4));
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            // Confirm chip inside a row scope: viewer holds a CoroutineScope, composer an
            // AppContainer and consentGate a BackStack, all three handed to the click handler.
            case 3:
                RowScope currentDate = (RowScope) scope;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(currentDate, "$this$WatchScaffold");
                if ((intValue4 & 17) != 16 || !composer4.getSkipping()) {
                    ImageVector colorSchemeHolder = CheckKt.getCheck(Icons.Filled.INSTANCE);
                    String quickActionLabel = viewModel.confirmDoneLabel();
                    composer4.startReplaceGroup(-464942893);
                    CoroutineScope apiKeyState = (CoroutineScope) viewerValue;
                    // The click handler is rebuilt if any of the scope, the container or the back
                    // stack differs from the values the composer last saw; otherwise the cached
                    // one is reused.
                    boolean keyStateChanged = composer4.changedInstance(apiKeyState);
                    AppContainer appContainer2 = (AppContainer) composerValue;
                    boolean containerChanged = keyStateChanged | composer4.changedInstance(appContainer2);
                    BackStack backStack = (BackStack) gateValue;
                    boolean actionInvalid = containerChanged | composer4.changed(backStack);
                    Object onQuickAction = composer4.rememberedValue();
                    if (actionInvalid || onQuickAction == emptyMarker) {
                        onQuickAction = new ProviderActionHandler(6, apiKeyState, appContainer2, backStack);
                        composer4.updateRememberedValue(onQuickAction);
                    }
                    Function0 function03 = (Function0) onQuickAction;
                    composer4.endReplaceGroup();
                    // Shows a filled check icon with the confirm label as a tool chip.
                    ChatComposables.toolChip(colorSchemeHolder, quickActionLabel, false, 0L, function03, composer4, 0, 12);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            // Cloud build toggle: viewer holds the AppSettings snapshot, composer a CoroutineScope
            // and consentGate an AppContainer.
            case 4:
                ColumnScope columnScope4 = (ColumnScope) scope;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope4, "$this$SettingCard");
                if ((intValue5 & 17) != 16 || !composer5.getSkipping()) {
                    String cloudBuildTitle = viewModel.enableCloudBuildLabel();
                    String cloudBuildDescription = viewModel.githubActionsHint();
                    // The toggle state is read from the settings snapshot, so it only changes when
                    // a new snapshot is passed in and this lambda recomposes.
                    boolean cloudBuildEnabled = ((AppSettings) viewerValue).cloudBuildEnabled;
                    composer5.startReplaceGroup(1916360167);
                    CoroutineScope apiKeyState2 = (CoroutineScope) composerValue;
                    boolean keyStateChanged2 = composer5.changedInstance(apiKeyState2);
                    AppContainer appContainer3 = (AppContainer) gateValue;
                    // The change handler is rebuilt when either the scope instance or the
                    // container instance changes.
                    boolean toggleInvalid = keyStateChanged2 | composer5.changedInstance(appContainer3);
                    Object onCloudBuildChange = composer5.rememberedValue();
                    if (toggleInvalid || onCloudBuildChange == emptyMarker) {
                        onCloudBuildChange = new ModeChangeHandler(apiKeyState2, appContainer3, 5);
                        composer5.updateRememberedValue(onCloudBuildChange);
                    }
                    Function1 function12 = (Function1) onCloudBuildChange;
                    composer5.endReplaceGroup();
                    ChatComposables.ToggleSetting(cloudBuildTitle, cloudBuildDescription, cloudBuildEnabled, function12, composer5, 0, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            // Add-server item: consentGate holds the current list, viewer the add callback and
            // composer a MutableState.
            case 5:
                ColumnScope columnScope5 = (ColumnScope) scope;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope5, "$this$SettingCard");
                if ((intValue6 & 17) != 16 || !composer6.getSkipping()) {
                    String addItemLabel = viewModel.addServerLabel();
                    List items = (List) gateValue;
                    // The hint appears only while the list is empty; with at least one item it is
                    // null and the row shows no secondary text.
                    String emptyListHint = items.isEmpty() ? viewModel.noServersLabel() : null;
                    composer6.startReplaceGroup(-1383080908);
                    boolean itemsChanged = composer6.changedInstance(items);
                    Function1 onAdd = (Function1) viewerValue;
                    // Only the list instance and the callback decide whether the handler is
                    // rebuilt; the state holder is captured when the handler is created.
                    boolean addInvalid = itemsChanged | composer6.changed(onAdd);
                    Object onAddClick = composer6.rememberedValue();
                    if (addInvalid || onAddClick == emptyMarker) {
                        onAddClick = new ProviderActionHandler(7, items, onAdd, (MutableState) composerValue);
                        composer6.updateRememberedValue(onAddClick);
                    }
                    Function0 function04 = (Function0) onAddClick;
                    composer6.endReplaceGroup();
                    ChatComposables.SettingItem(addItemLabel, emptyListHint, "＋", false, function04, composer6, 384, 8);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            // Appearance card: viewer holds the AppSettings snapshot, composer the settings-change
            // callback and consentGate the DeviceProfile.
            case 6:
                ColumnScope columnScope6 = (ColumnScope) scope;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope6, "$this$SettingCard");
                if ((intValue7 & 17) != 16 || !composer7.getSkipping()) {
                    String themeSectionTitle = viewModel.themeLabel();
                    ProvidableCompositionLocal typographyLocal2 = TypographyKt.getLocalTypography();
                    TextStyle sectionStyle = ((Typography) composer7.consume(typographyLocal2)).getBodyMedium();
                    ProvidableCompositionLocal colorsLocal2 = ColorSchemeKt.getLocalColorScheme();
                    long sectionColor = ThemeColors.primary((ColorScheme) composer7.consume(colorsLocal2));
                    float gap = 4;
                    BasicText.text(themeSectionTitle, Paddings.padding(modifierCompanion, 0.0F, gap, 0.0F, 0.0F, 13), sectionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle, composer7, 48, 0, 65528);
                    SpacerComposables.spacer(composer7, Sizes.height(modifierCompanion, gap));
                    // The three theme choices are listed in the order system, dark, light, and the
                    // selected index below indexes into this list.
                    List themeOptions = CollectionsKt.listOf(new String[]{viewModel.systemLabel(), viewModel.darkLabel(), viewModel.lightLabel()});
                    AppSettings appSettings = (AppSettings) viewerValue;
                    // The ordinal maps one to one onto the index: 0 gives 0, 1 gives 1 and 2 gives
                    // 2.
                    int themeOrdinal = appSettings.themeMode.ordinal();
                    int themeIndex;
                    if (themeOrdinal != 0) {
                        if (themeOrdinal != 1) {
                            if (themeOrdinal != 2) {
                                // Any ordinal outside 0 to 2 throws here rather than selecting
                                // nothing.
                                throw new NoWhenBranchMatchedException();
                            }
                            themeIndex = 2;
                        } else {
                            themeIndex = 1;
                        }
                    } else {
                        themeIndex = 0;
                    }
                    composer7.startReplaceGroup(443934750);
                    Function1 function13 = (Function1) composerValue;
                    // Each of the theme, dynamic-color and font handlers wraps the same change
                    // callback with a different integer and is rebuilt only when that callback
                    // changes.
                    boolean themeInvalid = composer7.changed(function13);
                    Object onThemeSelect = composer7.rememberedValue();
                    if (themeInvalid || onThemeSelect == emptyMarker) {
                        onThemeSelect = new SettingChangeHandler(1, function13);
                        composer7.updateRememberedValue(onThemeSelect);
                    }
                    composer7.endReplaceGroup();
                    ChatComposables.SelectableList(themeOptions, themeIndex, (Function1) onThemeSelect, composer7, 0);
                    float sectionGap = 6;
                    SpacerComposables.spacer(composer7, Sizes.height(modifierCompanion, sectionGap));
                    String dynamicColorTitle = viewModel.dynamicColorLabel();
                    String dynamicColorDescription = viewModel.wallpaperColorHint();
                    composer7.startReplaceGroup(443952626);
                    boolean dynamicColorInvalid = composer7.changed(function13);
                    Object onDynamicColorChange = composer7.rememberedValue();
                    if (dynamicColorInvalid || onDynamicColorChange == emptyMarker) {
                        onDynamicColorChange = new SettingChangeHandler(2, function13);
                        composer7.updateRememberedValue(onDynamicColorChange);
                    }
                    composer7.endReplaceGroup();
                    ChatComposables.ToggleSetting(dynamicColorTitle, dynamicColorDescription, appSettings.dynamicColor, (Function1) onDynamicColorChange, composer7, 0, 0);
                    SpacerComposables.spacer(composer7, Sizes.height(modifierCompanion, 2));
                    String fontSizeTitle = viewModel.fontSizeLabel();
                    TextStyle fontTitleStyle = ((Typography) composer7.consume(typographyLocal2)).getBodyMedium();
                    BasicText.text(fontSizeTitle, null, ThemeColors.primary((ColorScheme) composer7.consume(colorsLocal2)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fontTitleStyle, composer7, 0, 0, 65530);
                    SpacerComposables.spacer(composer7, Sizes.height(modifierCompanion, gap));
                    List fontOptions = CollectionsKt.listOf(new String[]{viewModel.sizeSmall(), viewModel.sizeMedium(), viewModel.sizeLarge()});
                    float fontScale = appSettings.fontScale;
                    // Buckets the font scale by thresholds: 0.9 gives 0 (small), 1.0 gives 1
                    // (medium), 1.15 gives 2 (large); the bounds 0.96 and 1.06 themselves both map
                    // to medium.
                    int fontIndex = fontScale < 0.96f ? 0 : fontScale > 1.06f ? 2 : 1;
                    composer7.startReplaceGroup(443971744);
                    boolean fontInvalid = composer7.changed(function13);
                    Object onFontSelect = composer7.rememberedValue();
                    if (fontInvalid || onFontSelect == emptyMarker) {
                        onFontSelect = new SettingChangeHandler(3, function13);
                        composer7.updateRememberedValue(onFontSelect);
                    }
                    composer7.endReplaceGroup();
                    ChatComposables.SelectableList(fontOptions, fontIndex, (Function1) onFontSelect, composer7, 0);
                    SpacerComposables.spacer(composer7, Sizes.height(modifierCompanion, sectionGap));
                    String cornerInsetTitle = viewModel.screenCornerSafeInsetLabel();
                    String screenSizeLabel = viewModel.screenLabel();
                    DeviceProfile deviceProfile = (DeviceProfile) gateValue;
                    // Builds the screen size caption from the device profile, for example
                    // "screen：480×480" when width and height are both 480.
                    String screenSize = screenSizeLabel + "：" + deviceProfile.screenWidthPx + "×" + deviceProfile.screenHeightPx;
                    int cornerInset = appSettings.cornerInsetDp;
                    String cornerValue;
                    // A negative inset means automatic, shown as the auto label with the device's
                    // computed inset, for example "auto(12)"; zero or more shows the stored value,
                    // for example 8 gives "8dp".
                    if (cornerInset < 0) {
                        cornerValue = viewModel.autoLabel() + "(" + deviceProfile.autoCornerInsetDp + ")";
                    } else {
                        cornerValue = cornerInset + "dp";
                    }
                    Function1 function14 = (Function1) composerValue;
                    composer7.startReplaceGroup(443998290);
                    // The decrease and increase handlers capture the settings snapshot and device
                    // profile, so they are rebuilt whenever either of these or the callback
                    // changes; otherwise they would step from stale values.
                    boolean decreaseInvalid = composer7.changedInstance(appSettings) | composer7.changed(deviceProfile) | composer7.changed(function14);
                    Object onDecrease = composer7.rememberedValue();
                    if (decreaseInvalid || onDecrease == emptyMarker) {
                        onDecrease = new CurrentValueReporter(appSettings, deviceProfile, function14, 0);
                        composer7.updateRememberedValue(onDecrease);
                    }
                    composer7.endReplaceGroup();
                    composer7.startReplaceGroup(444005714);
                    boolean increaseInvalid = composer7.changedInstance(appSettings) | composer7.changed(deviceProfile) | composer7.changed(function14);
                    Object onIncrease = composer7.rememberedValue();
                    if (increaseInvalid || onIncrease == emptyMarker) {
                        onIncrease = new CurrentValueReporter(appSettings, deviceProfile, function14, 1);
                        composer7.updateRememberedValue(onIncrease);
                    }
                    composer7.endReplaceGroup();
                    // The row shows the inset value with decrease and increase buttons and uses
                    // the screen size text as its extra caption.
                    ChatComposables.ValueRow(cornerInsetTitle, cornerValue, (Function0) onDecrease, (Function0) onIncrease, screenSize, composer7, 0, 0);
                    composer7.startReplaceGroup(444012976);
                    // The reset-to-auto item is shown only when an explicit inset is set; in
                    // automatic mode there is nothing to reset.
                    if (cornerInset >= 0) {
                        String resetLabel = viewModel.resetLabel();
                        String autoLabel = viewModel.autoLabel();
                        composer7.startReplaceGroup(444019151);
                        boolean resetInvalid = composer7.changed(function14);
                        Object onReset = composer7.rememberedValue();
                        if (resetInvalid || onReset == emptyMarker) {
                            onReset = new PermissionChoiceAction(6, function14);
                            composer7.updateRememberedValue(onReset);
                        }
                        composer7.endReplaceGroup();
                        ChatComposables.SettingItem(resetLabel, null, autoLabel, true, (Function0) onReset, composer7, 3072, 2);
                    }
                    composer7.endReplaceGroup();
                    String mascotTitle = viewModel.showMascotLabel();
                    String mascotDescription = viewModel.mascotHint();
                    // The mascot row shows a check mark when the mascot is enabled and a dash
                    // otherwise, and its handler depends only on the change callback.
                    String mascotMark = appSettings.showMascot ? "✓" : "—";
                    composer7.startReplaceGroup(444026936);
                    boolean mascotInvalid = composer7.changed(function14);
                    Object onMascotToggle = composer7.rememberedValue();
                    if (mascotInvalid || onMascotToggle == emptyMarker) {
                        onMascotToggle = new PermissionChoiceAction(7, function14);
                        composer7.updateRememberedValue(onMascotToggle);
                    }
                    composer7.endReplaceGroup();
                    ChatComposables.SettingItem(mascotTitle, mascotDescription, mascotMark, false, (Function0) onMascotToggle, composer7, 0, 8);
                    SpacerComposables.spacer(composer7, Sizes.height(modifierCompanion, gap));
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            // Usage statistics screen, used for variant 7 and any other value not matched above:
            // composer holds the selected range index, viewer the UsageStats and consentGate a
            // MutableState for the maintenance panel.
            default:
                ColumnScope columnScope7 = (ColumnScope) scope;
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(columnScope7, "$this$WatchScaffold");
                // The marker is recorded before any group or node is opened, so the empty-data
                // path can unwind back to exactly this point.
                int marker = composer8.getCurrentMarker();
                if ((intValue8 & 17) != 16 || !composer8.getSkipping()) {
                    // Same scrolling column as the about screen: it fills the screen, scrolls
                    // vertically and has a bottom padding of 8.
                    Modifier statsModifier = Paddings.padding(UiHelpers.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer8, 0, 1)), 0.0F, 0.0F, 0.0F, 8, 7);
                    MeasurePolicy statsMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer8, 0);
                    int statsKeyHash = composer8.getCompoundKeyHash();
                    CompositionLocalMap statsLocalMap = composer8.getCurrentCompositionLocalMap();
                    Modifier statsMaterialized = ComposedModifierKt.materializeModifier(composer8, statsModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 statsNodeConstructor = ComposeUiNode.Companion.getConstructor();
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(statsNodeConstructor);
                    } else {
                        composer8.useNode();
                    }
                    Updaters.set(composer8, statsMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer8, statsLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeHash4 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer8.getInserting() || !Intrinsics.areEqual(composer8.rememberedValue(), Integer.valueOf(statsKeyHash))) {
                        Updaters.setCompositeKeyHash(statsKeyHash, composer8, statsKeyHash, setCompositeHash4);
                    }
                    Updaters.set(composer8, statsMaterialized, ComposeUiNode.Companion.getSetModifier());
                    // This group wraps the whole statistics content and is closed near the end of
                    // the non-empty path.
                    composer8.startReplaceGroup(1274037137);
                    ChatComposables.Caption("统计区间", null, composer8, 6);
                    List rangeOptions = CollectionsKt.listOf(new String[]{viewModel.todayLabel(), viewModel.last7DaysLabel(), viewModel.thisMonthLabel(), viewModel.allTimeLabel()});
                    MutableState rangeState = (MutableState) composerValue;
                    // The range index selects among today, last 7 days, this month and all time,
                    // so the expected values are 0 to 3.
                    int rangeIndex = ((Number) rangeState.getValue()).intValue();
                    composer8.startReplaceGroup(2119309847);
                    // The range handler is created once and reused, so it always writes to the
                    // state holder it captured first.
                    Object onRangeSelect = composer8.rememberedValue();
                    if (onRangeSelect == emptyMarker) {
                        onRangeSelect = new ProviderFieldUpdater(rangeState, 27);
                        composer8.updateRememberedValue(onRangeSelect);
                    }
                    composer8.endReplaceGroup();
                    ChatComposables.SelectableList(rangeOptions, rangeIndex, (Function1) onRangeSelect, composer8, 384);
                    composer8.startReplaceGroup(2119311385);
                    UsageStats usageStats = (UsageStats) viewerValue;
                    // With zero requests, only a placeholder titled with the no-usage label is
                    // shown, with the subtitle "statistics will appear here after a few messages
                    // are sent", instead of the panels.
                    if (usageStats.requests == 0) {
                        ChatComposables.showTitleWithSubtitle(viewModel.noUsageLabel(), "发几条消息后这里会出现统计", null, composer8, 48, 4);
                        // Closes every group opened above back to the recorded marker.
                        composer8.endToMarker(marker);
                    } else {
                        // Closes the empty-check group before the panels, which are emitted in the
                        // outer group.
                        composer8.endReplaceGroup();
                        ChatComposables.Caption(viewModel.tokenUsageLabel(), null, composer8, 0);
                        ChatComposables.Panel(null, ComposableLambdaFactory.create(1657446749, new AppInfoCardLambda(viewModel, usageStats, 2), composer8), composer8, 48);
                        composer8.startReplaceGroup(2119357184);
                        // The per-model breakdown appears only when at least one model entry
                        // exists; the per-day panel below is always shown.
                        if (!usageStats.models.isEmpty()) {
                            ChatComposables.Caption(viewModel.byModelLabel(), null, composer8, 0);
                            ChatComposables.Panel(null, ComposableLambdaFactory.create(-1388941009, (Function3) (column, c, ignored) -> { SettingsPanels.UsageBreakdownPanel(usageStats.models, (Composer) c, 0); return Unit.INSTANCE; }, composer8), composer8, 48);
                        }
                        composer8.endReplaceGroup();
                        ChatComposables.Caption(viewModel.byDayLabel(), null, composer8, 0);
                        ChatComposables.Panel(null, ComposableLambdaFactory.create(-396178284, (Function3) (column, c, ignored) -> { SettingsPanels.UsageBreakdownPanel(usageStats.days, (Composer) c, 0); return Unit.INSTANCE; }, composer8), composer8, 48);
                        ChatComposables.Caption("维护", null, composer8, 6);
                        // The maintenance panel gets the state held in consentGate along with the
                        // view model.
                        ChatComposables.Panel(null, ComposableLambdaFactory.create(1750388181, (Function3) (column, c, ignored) -> { SettingsPanels.UsageMaintenancePanel((MutableState) gateValue, viewModel, (Composer) c, 0); return Unit.INSTANCE; }, composer8), composer8, 48);
                        SpacerComposables.spacer(composer8, Sizes.height(modifierCompanion, 6));
                        TextStyle noteStyle = ((Typography) composer8.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                        // The note says records marked "estimate" come from a local token
                        // estimator because the server returned no usage, and that cost is
                        // computed from the unit prices set on the provider.
                        BasicText.text("标有「估算」的记录来自本地 token 估算器（服务端未返回 usage）。花费按供应商里配置的单价折算。", null, ThemeColors.outline((ColorScheme) composer8.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer8, 6, 0, 65530);
                        // Closes the outer content group and then the column node opened above,
                        // the same pairing the about screen uses.
                        composer8.endReplaceGroup();
                        composer8.endNode();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
        }
    }
}
