/*
 * Renders four settings-style card bodies as one Compose content lambda, and picks the body by an
 * integer fixed at construction. Each body reads MutableState holders to fill labeled fields,
 * buttons and lists. Each field or button gets a remembered updater or action built over those
 * same holders, so edits and clicks write back into state the caller owns, and that state drives
 * the next recomposition. Three bodies run in a SettingCard column and the fourth in a
 * WatchScaffold column, as the receiver check messages show. Work started by a click, such as the
 * coroutine launched for TestProviderConnection, goes to separate action objects built with the
 * caller's coroutine scope and app container.
 */
package app.pairing;

import runtime.ComposableLambdaFactory;
import runtime.ComposeDefaults;
import layout.SpacerComposables;
import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.CompositionLocalMap;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.jalraren.domain.model.Provider;

import app.ui.chat.ChatComposables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.sync.AppContainer;

import app.ui.agent.ProviderFieldUpdater;

import androidx.compose.ui.Alignment;

import java.util.List;

import androidx.compose.ui.ComposedModifierKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.models.ProviderActionLambda;
import app.models.ProviderChipsContent;

import app.navigation.BackStack;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import foundation.Backgrounds;

import app.storage.WorkspaceFiles;

import app.strings.AgentViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import app.provider.sync.SettingsLazyList;

import ui.theme.TypographyDefaults;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import runtime.Updaters;
import shapes.RoundedShapes;
import app.ui.files.FileLambda;
import com.jalraren.domain.model.ProviderType;
import app.provider.sync.TestProviderConnection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import kotlin.Unit;

/**
 * Keeps every value any of the four bodies needs in one set of fields. The Object-typed fields
 * change type with the branch and are cast where they are used, so each field must hold the type
 * its branch casts to, or invoke throws ClassCastException.
 */
public final class SettingsCardContent implements Function3 {
    /**
     * Selects the body in invoke: 0 is the server, pairing-code and device-name form, 1 the
     * base-URL and credential card, 2 the model card, and any other value the workspace list. Only
     * the constructor that was called sets it.
     */
    public final int branch;
    public final AgentViewModel strings;
    /**
     * Holds a String in branch 0, a Provider in branches 1 and 2, and a Number read as the
     * selected tab index in branch 3.
     */
    public final MutableState providerState;
    /**
     * Holds a String in branches 0 to 2 (pairing code, API key, manual model id) and, in branch 3,
     * a Boolean that turns on the loading line.
     */
    public final MutableState apiKeyState;
    /**
     * Holds a String in branches 0 and 1 and the nullable status text in branch 3; branch 2 only
     * passes it to the fetch action.
     */
    public final MutableState hostState;
    /**
     * A CoroutineScope in branches 0 to 2 and a WorkspaceFiles in branch 3.
     */
    public final Object dependency;
    /**
     * An AppContainer in branches 0 to 2 and a BackStack in branch 3.
     */
    public final Object callbacks;
    /**
     * A Provider in branch 0, a BackStack in branch 1, a MutableState in branch 2 and a Context in
     * branch 3.
     */
    public final Object contextOrSource;
    /**
     * Read as a Boolean in branches 0 and 3 and as a String in branch 1, so the same holder
     * carries a different kind of value in each branch.
     */
    public final MutableState flagState;
    /**
     * Compared with "models" in branch 2 to pick the fetch label; the other branches only pass it
     * on to their actions or list content.
     */
    public final MutableState modelTypeState;
    /**
     * A MutableState in branches 0 to 2, cast back when actions are built, and the workspace entry
     * List in branch 3.
     */
    public final Object extraState;

    /**
     * Builds branch 0. contextOrSource takes the Provider and dependency takes the scope; both are
     * cast back when the save action and its remember keys are built.
     */
    public SettingsCardContent(MutableState providerState, MutableState apiKeyState, MutableState hostState, MutableState flagState, MutableState modelTypeState, MutableState extraState, CoroutineScope dependency, AgentViewModel strings, Provider contextOrSource, AppContainer callbacks) {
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

    /**
     * Builds branch 1. contextOrSource takes the BackStack that the token-mode pairing button
     * captures.
     */
    public SettingsCardContent(AgentViewModel strings, MutableState providerState, MutableState apiKeyState, MutableState hostState, BackStack contextOrSource, CoroutineScope dependency, AppContainer callbacks, MutableState flagState, MutableState modelTypeState, MutableState extraState) {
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

    /**
     * Its argument order differs from the other constructors, with hostState after callbacks, so
     * callers must match it position by position.
     */
    public SettingsCardContent(AgentViewModel strings, MutableState providerState, MutableState apiKeyState, CoroutineScope dependency, AppContainer callbacks, MutableState hostState, MutableState flagState, MutableState modelTypeState, MutableState extraState, MutableState contextOrSource) {
        // Branch 2 is the model card; contextOrSource is a state holder here and is cast to MutableState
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

    /**
     * Builds the workspace branch. extraState is the entry list and dependency the WorkspaceFiles
     * whose root path the empty view shows, while providerState through modelTypeState keep their
     * MutableState types.
     */
    public SettingsCardContent(AgentViewModel strings, List extraState, WorkspaceFiles dependency, BackStack callbacks, Context contextOrSource, MutableState providerState, MutableState apiKeyState, MutableState hostState, MutableState flagState, MutableState modelTypeState) {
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

    /**
     * Compose calls this with the column receiver, the Composer and the change flags. Each case
     * checks the receiver, then either skips or emits its whole body, and returns after its body.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String label;
        switch (this.branch) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Throws on a null receiver, naming the receiver in the message.
                Intrinsics.checkNotNullParameter(columnScope, "$this$SettingCard");
                // 17 is 0b10001, so the body is skipped only when bit 4 is set, bit 0 is clear and
                // the composer allows skipping. skipToGroupEnd then keeps the slot table aligned
                // without emitting the children again.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    label = this.strings.serverAddressLabel();
                    MutableState serverUrlState = this.providerState;
                    String serverUrl = (String) serverUrlState.getValue();
                    // Each remembered callback is read and stored inside its own replace group, so
                    // its cached slot stays at a fixed position. The updater is rebuilt only when
                    // the state holder changes or the slot still holds the Empty sentinel, as on
                    // first composition.
                    composer.startReplaceGroup(-376980783);
                    boolean serverUrlChanged = composer.changed(serverUrlState);
                    Object action = composer.rememberedValue();
                    if (serverUrlChanged || action == ComposeDefaults.Empty) {
                        // Each field gets its own updater instance over its own holder, with a
                        // distinct integer tag: 2, 3 and 4 in this form.
                        action = new ProviderFieldUpdater(serverUrlState, 2);
                        composer.updateRememberedValue(action);
                    }
                    composer.endReplaceGroup();
                    // The trailing integers are the call's change and default bitmasks and must
                    // stay in step with the argument list if arguments are added or removed.
                    ChatComposables.LabeledTextField(label, serverUrl, (Function1) action, "http://192.168.1.20:3090", false, false, 5, null, composer, 1575936, 176);
                    SpacerComposables.spacer(composer, Sizes.height(Modifier.Companion, 6));
                    String pairCodeLabel = this.strings.pairingCodeLabel();
                    MutableState pairCodeState = this.apiKeyState;
                    String pairCode = (String) pairCodeState.getValue();
                    String pairCodeHint = this.strings.pairingCodeValidityHint();
                    composer.startReplaceGroup(-376972050);
                    boolean pairCodeChanged = composer.changed(pairCodeState);
                    Object action2 = composer.rememberedValue();
                    if (pairCodeChanged || action2 == ComposeDefaults.Empty) {
                        action2 = new ProviderFieldUpdater(pairCodeState, 3);
                        composer.updateRememberedValue(action2);
                    }
                    Function1 function1 = (Function1) action2;
                    composer.endReplaceGroup();
                    ChatComposables.LabeledTextField(pairCodeLabel, pairCode, function1, pairCodeHint, false, false, 0, null, composer, 0, 240);
                    SpacerComposables.spacer(composer, Sizes.height(Modifier.Companion, 6));
                    String deviceNameLabel = this.strings.deviceNameLabel();
                    MutableState deviceNameState = this.hostState;
                    String deviceName = (String) deviceNameState.getValue();
                    // Throws if the device-name holder contains null; the other two fields pass
                    // their values straight through.
                    Intrinsics.checkNotNullExpressionValue(deviceName, "access$PairScreen$lambda$11(...)");
                    composer.startReplaceGroup(-376963436);
                    boolean deviceNameChanged = composer.changed(deviceNameState);
                    Object action3 = composer.rememberedValue();
                    if (deviceNameChanged || action3 == ComposeDefaults.Empty) {
                        action3 = new ProviderFieldUpdater(deviceNameState, 4);
                        composer.updateRememberedValue(action3);
                    }
                    composer.endReplaceGroup();
                    ChatComposables.LabeledTextField(deviceNameLabel, deviceName, (Function1) action3, "DSH Watch", false, false, 0, null, composer, 3072, 240);
                    SpacerComposables.spacer(composer, Sizes.height(Modifier.Companion, 8));
                    // Emits a full-width Row node by hand, with children laid out from the start
                    // and centered vertically.
                    Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillElement);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // On first composition createNode builds the layout node from the factory, and
                    // on later passes useNode reuses it. The setters below then write the measure
                    // policy, locals, key hash and modifier onto that node in this order.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // Writes the compound key hash only when inserting or when the stored hash
                    // differs, so the node is not updated needlessly on every pass.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updaters.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    Updaters.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
                    // flagState controls both label and enabled state: true gives
                    // pairingInProgressLabel with the button disabled, and false gives
                    // pairAndConnectLabel with it enabled.
                    String buttonLabel = ((Boolean) this.flagState.getValue()).booleanValue() ? this.strings.pairingInProgressLabel() : this.strings.pairAndConnectLabel();
                    boolean enabled = !((Boolean) this.flagState.getValue()).booleanValue();
                    composer.startReplaceGroup(-1261826966);
                    boolean urlChanged = composer.changed(this.providerState);
                    // The bitwise | evaluates every changed call, so each key's slot is read on
                    // every pass even after an earlier key has reported a change. Holders are
                    // compared with changed and the scope, container, provider and strings by
                    // instance.
                    boolean changed = urlChanged | composer.changed(this.apiKeyState) | composer.changedInstance((CoroutineScope) this.dependency) | composer.changedInstance((AppContainer) this.callbacks) | composer.changed(this.hostState) | composer.changedInstance((Provider) this.contextOrSource) | composer.changedInstance(this.strings);
                    Object action4 = composer.rememberedValue();
                    if (changed || action4 == ComposeDefaults.Empty) {
                        // ProviderSaveAction gets the form holders plus modelTypeState, extraState
                        // and flagState, so the click handler works on the same holders the fields
                        // write into.
                        action4 = new ProviderSaveAction(this.providerState, this.modelTypeState, (MutableState) this.extraState, this.apiKeyState, this.flagState, this.hostState, (CoroutineScope) this.dependency, this.strings, (Provider) this.contextOrSource, (AppContainer) this.callbacks);
                        composer.updateRememberedValue(action4);
                    }
                    composer.endReplaceGroup();
                    ChatComposables.ProviderOption(buttonLabel, null, null, enabled, (Function0) action4, composer, 0, 6);
                    // Closes the Row opened by startReusableNode; the button is its only child.
                    composer.endNode();
                    SpacerComposables.spacer(composer, Sizes.height(Modifier.Companion, 4));
                }
                return ColorSchemeKt.getLocalColorScheme();
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope2, "$this$SettingCard");
                if ((intValue3 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Base URL comes from the Provider in providerState, and edits go through an
                    // updater tagged 7 on that same holder.
                    label = this.strings.baseUrlLabel();
                    String baseUrl = ((Provider) this.providerState.getValue()).baseUrl;
                    String baseUrlHint = this.strings.baseUrlExample();
                    composer2.startReplaceGroup(-516098577);
                    boolean providerChanged = composer2.changed(this.providerState);
                    Object action5 = composer2.rememberedValue();
                    if (providerChanged || action5 == ComposeDefaults.Empty) {
                        action5 = new ProviderFieldUpdater(this.providerState, 7);
                        composer2.updateRememberedValue(action5);
                    }
                    composer2.endReplaceGroup();
                    ChatComposables.LabeledTextField(label, baseUrl, (Function1) action5, baseUrlHint, false, false, 5, null, composer2, 1572864, 176);
                    SpacerComposables.spacer(composer2, Sizes.height(Modifier.Companion, 6));
                    // The provider type decides the credential UI. OPENAI_COMPAT shows an API-key
                    // field over apiKeyState; any other type shows a token field over hostState
                    // plus a pairing button. Each arm has its own replace group key, so switching
                    // type swaps one layout for the other in the slot table.
                    if (((Provider) this.providerState.getValue()).type == ProviderType.OPENAI_COMPAT) {
                        composer2.startReplaceGroup(1180984233);
                        String apiKey = (String) this.apiKeyState.getValue();
                        String apiKeyHint = this.strings.apiKeyHint();
                        composer2.startReplaceGroup(-516085478);
                        boolean apiKeyChanged = composer2.changed(this.apiKeyState);
                        Object action6 = composer2.rememberedValue();
                        if (apiKeyChanged || action6 == ComposeDefaults.Empty) {
                            action6 = new ProviderFieldUpdater(this.apiKeyState, 8);
                            composer2.updateRememberedValue(action6);
                        }
                        composer2.endReplaceGroup();
                        ChatComposables.LabeledTextField("API Key", apiKey, (Function1) action6, apiKeyHint, true, false, 0, null, composer2, 24576, 224);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1181294481);
                        String deviceTokenLabel = this.strings.accessTokenLabel();
                        String deviceToken = (String) this.hostState.getValue();
                        composer2.startReplaceGroup(-516075361);
                        boolean deviceTokenChanged = composer2.changed(this.hostState);
                        Object action7 = composer2.rememberedValue();
                        if (deviceTokenChanged || action7 == ComposeDefaults.Empty) {
                            action7 = new ProviderFieldUpdater(this.hostState, 9);
                            composer2.updateRememberedValue(action7);
                        }
                        composer2.endReplaceGroup();
                        ChatComposables.LabeledTextField(deviceTokenLabel, deviceToken, (Function1) action7, "\u914d\u5bf9\u540e\u81ea\u52a8\u586b\u5165", true, false, 0, null, composer2, 27648, 224);
                        SpacerComposables.spacer(composer2, Sizes.height(Modifier.Companion, 6));
                        String pairDeviceLabel = this.strings.pairDshServerLabel();
                        composer2.startReplaceGroup(-516070364);
                        // In this branch contextOrSource holds the BackStack. The button's
                        // FileLambda is tagged 13 and rebuilt when that back stack changes.
                        BackStack backStack = (BackStack) this.contextOrSource;
                        boolean backStackChanged = composer2.changed(backStack);
                        Object action8 = composer2.rememberedValue();
                        if (backStackChanged || action8 == ComposeDefaults.Empty) {
                            action8 = new FileLambda(backStack, 13);
                            composer2.updateRememberedValue(action8);
                        }
                        composer2.endReplaceGroup();
                        ChatComposables.actionButton(pairDeviceLabel, null, false, (Function0) action8, composer2, 0, 6);
                        composer2.endReplaceGroup();
                    }
                    SpacerComposables.spacer(composer2, Sizes.height(Modifier.Companion, 6));
                    // flagState holds a String here. While it equals "test", the full-width button
                    // shows the testing label and its action does nothing, so taps start no second
                    // test.
                    if (Intrinsics.areEqual((String) this.flagState.getValue(), "test")) {
                        composer2.startReplaceGroup(1181819745);
                        String testingLabel = this.strings.testingLabel();
                        Modifier fillElement2 = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                        composer2.startReplaceGroup(-516060851);
                        // The no-op action captures nothing, so it is remembered without keys and
                        // built once.
                        Object action9 = composer2.rememberedValue();
                        if (action9 == ComposeDefaults.Empty) {
                            action9 = (Function0) () -> Unit.INSTANCE;
                            composer2.updateRememberedValue(action9);
                        }
                        composer2.endReplaceGroup();
                        ChatComposables.actionButton(testingLabel, fillElement2, false, (Function0) action9, composer2, 3120, 4);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1182038450);
                        String testConnectionLabel = this.strings.testConnectionLabel();
                        Modifier fillElement3 = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                        composer2.startReplaceGroup(-516053579);
                        // The bitwise | again makes sure every key slot is read on every pass; the
                        // test action is rebuilt when the scope, container, strings or any of the
                        // three input holders change.
                        boolean changed2 = composer2.changedInstance((CoroutineScope) this.dependency) | composer2.changedInstance((AppContainer) this.callbacks) | composer2.changed(this.providerState) | composer2.changed(this.apiKeyState) | composer2.changed(this.hostState);
                        boolean changed3 = composer2.changedInstance(this.strings) | changed2;
                        Object action10 = composer2.rememberedValue();
                        if (changed3 || action10 == ComposeDefaults.Empty) {
                            // A click launches TestProviderConnection on the caller's scope with
                            // default start. The coroutine receives the flag, model-type, extra,
                            // provider, key and host holders, the same ones this card renders
                            // from.
                            action10 = (Function0) () -> { BuildersKt.launch((CoroutineScope) this.dependency, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TestProviderConnection(this.flagState, this.modelTypeState, (MutableState) this.extraState, (AppContainer) this.callbacks, this.providerState, this.apiKeyState, this.hostState, this.strings, null)); return Unit.INSTANCE; };
                            composer2.updateRememberedValue(action10);
                        }
                        composer2.endReplaceGroup();
                        ChatComposables.actionButton(testConnectionLabel, fillElement3, false, (Function0) action10, composer2, 48, 4);
                        composer2.endReplaceGroup();
                    }
                    SpacerComposables.spacer(composer2, Sizes.height(Modifier.Companion, 5));
                }
                return ColorSchemeKt.getLocalColorScheme();
            case 2:
                ColumnScope columnScope3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope3, "$this$SettingCard");
                if ((intValue4 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    label = this.strings.modelLabel();
                    // The default-model field reads Provider.defaultModel, and edits go through an
                    // updater tagged 10 on providerState.
                    String modelName = ((Provider) this.providerState.getValue()).defaultModel;
                    composer3.startReplaceGroup(-516041253);
                    boolean providerChanged2 = composer3.changed(this.providerState);
                    Object action11 = composer3.rememberedValue();
                    if (providerChanged2 || action11 == ComposeDefaults.Empty) {
                        action11 = new ProviderFieldUpdater(this.providerState, 10);
                        composer3.updateRememberedValue(action11);
                    }
                    composer3.endReplaceGroup();
                    ChatComposables.LabeledTextField(label, modelName, (Function1) action11, "deepseek-chat", false, false, 0, null, composer3, 3072, 240);
                    SpacerComposables.spacer(composer3, Sizes.height(Modifier.Companion, 6));
                    String customModelLabel = this.strings.addModelManuallyLabel();
                    MutableState customModelState = this.apiKeyState;
                    String customModel = (String) customModelState.getValue();
                    String customModelHint = this.strings.modelIdHint();
                    composer3.startReplaceGroup(-516031169);
                    // The manual model-id updater has no key, so it is built on first composition
                    // and kept afterwards.
                    Object action12 = composer3.rememberedValue();
                    if (action12 == ComposeDefaults.Empty) {
                        action12 = new ProviderFieldUpdater(customModelState, 11);
                        composer3.updateRememberedValue(action12);
                    }
                    composer3.endReplaceGroup();
                    ChatComposables.LabeledTextField(customModelLabel, customModel, (Function1) action12, customModelHint, false, false, 0, null, composer3, 384, 240);
                    SpacerComposables.spacer(composer3, Sizes.height(Modifier.Companion, 4));
                    // Builds a second hand-built Row with 6-unit spacing, top alignment and a
                    // plain modifier, holding two text actions.
                    MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(Arrangements.spacedBy(6), Alignment.Companion.getTop(), composer3, 6);
                    int keyHash2 = composer3.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer3.getCurrentCompositionLocalMap();
                    Modifier rowModifier2 = ComposedModifierKt.materializeModifier(composer3, Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory2);
                    } else {
                        composer3.useNode();
                    }
                    Updaters.set(composer3, rowPolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer3, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyHashSetter2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), keyHash2)) {
                        Updaters.setCompositeKeyHash(keyHash2, composer3, keyHash2, keyHashSetter2);
                    }
                    Updaters.set(composer3, rowModifier2, ComposeUiNode.Companion.getSetModifier());
                    String useCustomModelLabel = this.strings.orTypeOwnLabel();
                    MutableState providerState2 = this.providerState;
                    composer3.startReplaceGroup(-1053904267);
                    boolean providerChanged3 = composer3.changed(providerState2);
                    Object action13 = composer3.rememberedValue();
                    if (providerChanged3 || action13 == ComposeDefaults.Empty) {
                        // ModelSyncAction gets both the manual-id holder and providerState, and is
                        // rebuilt only when providerState changes.
                        action13 = new ModelSyncAction(this.apiKeyState, providerState2, 0);
                        composer3.updateRememberedValue(action13);
                    }
                    composer3.endReplaceGroup();
                    ChatComposables.TextActionRow(useCustomModelLabel, false, (Function0) action13, composer3, 0, 2);
                    // If modelTypeState equals "models" the label reads fetchingLabel, and any
                    // other value gives fetchFromServerLabel. Only the label changes; the action
                    // stays the same.
                    String fetchLabel = Intrinsics.areEqual((String) this.modelTypeState.getValue(), "models") ? this.strings.fetchingLabel() : this.strings.fetchFromServerLabel();
                    composer3.startReplaceGroup(-1053886129);
                    boolean changed4 = composer3.changedInstance((CoroutineScope) this.dependency) | composer3.changedInstance((AppContainer) this.callbacks) | composer3.changed(this.providerState) | composer3.changed(this.hostState) | composer3.changed(this.flagState);
                    Object action14 = composer3.rememberedValue();
                    if (changed4 || action14 == ComposeDefaults.Empty) {
                        // ProviderActionLambda receives eight values; its remember keys are the
                        // scope, the container and the provider, host and flag holders.
                        action14 = new ProviderActionLambda(this.modelTypeState, (CoroutineScope) this.dependency, (MutableState) this.extraState, (MutableState) this.contextOrSource, (AppContainer) this.callbacks, this.providerState, this.hostState, this.flagState);
                        composer3.updateRememberedValue(action14);
                    }
                    composer3.endReplaceGroup();
                    ChatComposables.TextActionRow(fetchLabel, false, (Function0) action14, composer3, 0, 2);
                    composer3.endNode();
                    // This group wraps the chip section so it takes a fixed group whether or not
                    // chips appear. When availableModels is empty, only the empty group is
                    // recorded.
                    composer3.startReplaceGroup(-516002174);
                    if (!((Provider) this.providerState.getValue()).availableModels.isEmpty()) {
                        SpacerComposables.spacer(composer3, Sizes.height(Modifier.Companion, 6));
                        // FlowRow wraps the chips with 4-unit gaps both ways. Its content is a
                        // composable lambda created under a fixed key around ProviderChipsContent
                        // over providerState.
                        FlowLayoutKt.FlowRow(null, Arrangements.spacedBy(4), Arrangements.spacedBy(4), 0, 0, null, ComposableLambdaFactory.create(-1909491122, new ProviderChipsContent(this.providerState, 1), composer3), composer3, 1573296, 57);
                    }
                    composer3.endReplaceGroup();
                    SpacerComposables.spacer(composer3, Sizes.height(Modifier.Companion, 4));
                }
                return ColorSchemeKt.getLocalColorScheme();
            default:
                ColumnScope columnScope4 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope4, "$this$WatchScaffold");
                if ((intValue5 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Three fixed tab labels; providerState holds the selected index as a Number,
                    // so for example 1 points at builtLabel.
                    List tabLabels = CollectionsKt.listOf(new String[]{this.strings.allLabel(), this.strings.builtLabel(), this.strings.sourceLabel()});
                    int selectedIndex = ((Number) this.providerState.getValue()).intValue();
                    composer4.startReplaceGroup(-229070048);
                    // The tab updater, tagged 29, has no keys and is built once.
                    Object action15 = composer4.rememberedValue();
                    if (action15 == ComposeDefaults.Empty) {
                        action15 = new ProviderFieldUpdater(this.providerState, 29);
                        composer4.updateRememberedValue(action15);
                    }
                    composer4.endReplaceGroup();
                    ChatComposables.SelectableList(tabLabels, selectedIndex, (Function1) action15, composer4, 384);
                    SpacerComposables.spacer(composer4, Sizes.height(Modifier.Companion, 4));
                    composer4.startReplaceGroup(-229067442);
                    // apiKeyState is a Boolean here. True adds a small primary-colored loading
                    // line and a 4-unit gap.
                    if (((Boolean) this.apiKeyState.getValue()).booleanValue()) {
                        String busyLabel = this.strings.loadingLabel();
                        TextStyle busyStyle = ((Typography) composer4.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                        BasicText.text(busyLabel, null, ThemeColors.primary((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, busyStyle, composer4, 0, 0, 65530);
                        SpacerComposables.spacer(composer4, Sizes.height(Modifier.Companion, 4));
                    }
                    composer4.endReplaceGroup();
                    // A null status hides the status block. A non-null one is shown in secondary
                    // color when flagState is true and in error color when it is false.
                    String status = (String) this.hostState.getValue();
                    composer4.startReplaceGroup(-229058353);
                    if (status != null) {
                        TextStyle textStyle = TypographyDefaults.defaultTextStyle;
                        long statusColor;
                        if (((Boolean) this.flagState.getValue()).booleanValue()) {
                            composer4.startReplaceGroup(-148763911);
                            statusColor = ThemeColors.secondary((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme()));
                        } else {
                            composer4.startReplaceGroup(-148762603);
                            statusColor = ThemeColors.error((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme()));
                        }
                        composer4.endReplaceGroup();
                        // Modifiers apply in order: full width, clip to 8-unit rounded corners,
                        // fill with surfaceContainerHigh, then 6-unit padding, so the text sits
                        // inside the colored box.
                        BasicText.text(status, Paddings.padding(Backgrounds.background(ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 1f), RoundedShapes.roundedCorner(8)), ThemeColors.surfaceContainerHigh((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())), RectangleShapeKt.getRectangleShape()), 6), statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer4, 0, 1572864, 65528);
                        SpacerComposables.spacer(composer4, Sizes.height(Modifier.Companion, 4));
                    }
                    composer4.endReplaceGroup();
                    composer4.startReplaceGroup(-229041954);
                    // In this branch extraState is the entry list and dependency is the
                    // WorkspaceFiles.
                    List list = (List) this.extraState;
                    WorkspaceFiles workspaceFiles = (WorkspaceFiles) this.dependency;
                    if (list.isEmpty()) {
                        // An empty list shows a title and a subtitle made of the empty hint, a
                        // blank line and the workspace root path; for example hint H and root R
                        // give H, a blank line, then R.
                        ChatComposables.showTitleWithSubtitle(this.strings.workspaceEmptyLabel(), this.strings.emptyWorkspaceHint() + "\n\n" + workspaceFiles.getRootPath(), null, composer4, 0, 4);
                        composer4.endReplaceGroup();
                    } else {
                        // Both arms close the group opened before the check. The non-empty arm
                        // closes it before the list is laid out, so the LazyColumn lies outside
                        // that group.
                        composer4.endReplaceGroup();
                        PaddingValues contentPadding = Paddings.paddingValues(0.0F, 2, 1);
                        Arrangement.HorizontalOrVertical itemSpacing = Arrangements.spacedBy(4);
                        composer4.startReplaceGroup(-229026689);
                        // The list content is rebuilt when the list, back stack, context,
                        // workspace files or strings change, with | keeping every key read on each
                        // pass.
                        boolean changed5 = composer4.changedInstance(list) | composer4.changed((BackStack) this.callbacks) | composer4.changedInstance((Context) this.contextOrSource) | composer4.changedInstance(workspaceFiles) | composer4.changedInstance(this.strings);
                        Object content = composer4.rememberedValue();
                        if (changed5 || content == ComposeDefaults.Empty) {
                            content = new SettingsLazyList(list, (BackStack) this.callbacks, (Context) this.contextOrSource, workspaceFiles, this.strings, this.modelTypeState);
                            composer4.updateRememberedValue(content);
                        }
                        composer4.endReplaceGroup();
                        // LazyColumn fills the remaining size with 4-unit item spacing, and
                        // SettingsLazyList supplies the items from the captured list.
                        LazyDslKt.LazyColumn(SizeKt.fillMaxSize(Modifier.Companion, 1f), null, contentPadding, false, itemSpacing, null, null, false, (Function1) content, composer4, 24966, 234);
                    }
                }
                return ColorSchemeKt.getLocalColorScheme();
        }
    }
}
