package app.ui.chat2;

import app.util.ShellHints;

import app.text.TextStyle;

import app.material.BasicText;
import app.material.LocalTextColors;
import app.material.LocalTextStyles;
import app.material.TextColorHolder;
import app.material.TextFieldComposables;
import app.material.TextStyles;

import app.runtime.ComposeDefaults;
import app.runtime.ComposeLayoutNode;
import app.runtime.Composer;
import app.runtime.ComposerOps;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;
import app.runtime.State;

import app.chat.ChatPromptBuilder;

import app.composable.ComposableLambdaFactory;

import app.ui.agent.AgentTextLambda;
import app.ui.agent.ProviderFieldUpdater;

import app.navigation.BackStack;

import app.focus.FocusRequester;

import app.strings.AgentViewModel;

import androidx.compose.foundation.layout.FillElement;

import com.jalraren.domain.model.AppSettings;

import java.io.File;
import java.util.List;

import app.core.ParamDef;
import app.core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.layout.Arrangement;
import app.layout.ColumnLayout;
import app.layout.ColumnMeasurePolicy;
import app.layout.DpValue;
import app.layout.HorizontalArrangement;
import app.layout.RowLayout;
import app.layout.RowMeasurePolicy;
import app.layout.ScaffoldScope;
import app.layout.SpacerComposables;

import app.node.ComposeBlock;
import app.node.ComposeFactory;
import app.node.ComposeNode;
import app.node.ComposeUpdater;

import app.input.KeyboardActions;
import app.input.KeyboardOptions;

import app.intrinsics.Intrinsics;

import app.sync.AppContainer;

import app.modifier.Alignments;
import app.modifier.EmptyModifier;
import app.modifier.ModifierMaterializer;
import app.modifier.UiModifier;

import app.ui.common.RequestBodies;

import app.ui.chat.ChatComposables;

import app.chat.ui.ModeChangeHandler;

import app.coroutines.DecodeException;

import app.mcp.settings.DialogOpener;

import ui.theme.TypographyDefaults;

import app.web.JsonBuilderKt;

import app.keys.ApiKeyState;

/**
 * One Function3 class renders three different composable bodies; the constructor used fixes kind,
 * and kind decides how the shared Object fields are cast back in invoke(), so each field's real
 * type depends on which constructor built the instance.
 */
public final class ChatContentLambda implements Function3 {
    // Selects which of the three composable bodies invoke() renders.
    public final int kind;
    public final AgentViewModel resources;
    public final Object settings;
    public final Object stateHolder;
    public final Object viewModel;
    public final MutableState valueState;
    public final boolean showExtras;

    /**
     * Builds kind 1 (tool settings card); settings must be AppSettings, stateHolder an ApiKeyState
     * and viewModel an AppContainer, because invoke() casts them that way.
     */
    public ChatContentLambda(AgentViewModel resources, AppSettings settings, ApiKeyState stateHolder, AppContainer viewModel, MutableState valueState, boolean showExtras) {
        this.kind = 1;
        this.resources = resources;
        this.settings = settings;
        this.stateHolder = stateHolder;
        this.viewModel = viewModel;
        this.valueState = valueState;
        this.showExtras = showExtras;
    }

    /**
     * Builds kind 0 (chat input with prompt chips); settings is the FocusRequester, stateHolder
     * the BackStack and valueState holds the input text as a String.
     */
    public ChatContentLambda(boolean showExtras, FocusRequester settings, AppContainer viewModel, BackStack stateHolder, MutableState valueState, AgentViewModel resources) {
        this.kind = 0;
        this.showExtras = showExtras;
        this.settings = settings;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
        this.valueState = valueState;
        this.resources = resources;
    }

    /**
     * Builds kind 2 (content page); settings is a File that may be null, viewModel is a String
     * shown as subtitle, valueState and stateHolder each hold a nullable String.
     */
    public ChatContentLambda(boolean showExtras, File settings, AgentViewModel resources, String viewModel, MutableState valueState, MutableState stateHolder) {
        this.kind = 2;
        this.showExtras = showExtras;
        this.settings = settings;
        this.resources = resources;
        this.viewModel = viewModel;
        this.valueState = valueState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        EmptyModifier baseModifier = EmptyModifier.instance;
        EmptyMarker emptyMarker = ComposeDefaults.empty;
        Unit unitValue = Unit.INSTANCE;
        Object viewModelValue = this.viewModel;
        AgentViewModel resources = this.resources;
        Object stateHolderValue = this.stateHolder;
        Object settingsValue = this.settings;
        boolean showExtrasValue = this.showExtras;
        MutableState valueState = this.valueState;
        // Any kind other than 0 or 1 falls to the default branch, so only the third constructor
        // should produce values outside 0 and 1.
        switch (kind) {
            case 0: {
                // Input field, then a horizontally scrolling row of
                // prompt-template chips that prefill the field.
                ScaffoldScope scope = (ScaffoldScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$WatchScaffold");
                // When the caller has not supplied a stability bit for scope (flags & 6 == 0), it
                // is derived from composer.changed(scope); the body is skipped only if nothing
                // changed and the composer allows skipping.
                if ((((flags & 6) == 0 ? flags | (composer.changed(scope) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(239035169);
                    // The header and its spacer appear only when showExtras is set; the
                    // surrounding replace group keeps slot positions stable when it toggles.
                    if (showExtrasValue) {
                        RequestBodies.showHeader(null, composer, 0);
                        SpacerComposables.space(composer, androidx.compose.foundation.layout.c_2.b(baseModifier, 5));
                    }
                    composer.end(false);

                    String text = (String) valueState.getValue();
                    FillElement fill = androidx.compose.foundation.layout.c_2.a;
                    UiModifier focusModifier = androidx.compose.ui.focus.a_2.a(scope.fill(fill, true), (FocusRequester) settingsValue);
                    TextStyle textStyle = ((TextStyles) composer.consume(LocalTextStyles.local)).bodyStyle;
                    KeyboardOptions keyboardOptions = new KeyboardOptions(0, 4, 119);
                    composer.startReplaceGroup(239055975);
                    AppContainer container = (AppContainer) viewModelValue;
                    // The remembered callback is rebuilt when the container or back stack changes,
                    // so it never holds a stale reference to either.
                    boolean changed = composer.changedInstance(container);
                    BackStack backStack = (BackStack) stateHolderValue;
                    boolean changed2 = changed | composer.changed(backStack);
                    Object onChangeSaved = composer.rememberedValue();
                    if (changed2 || onChangeSaved == emptyMarker) {
                        // This callback carries container, backStack and the text state, so the
                        // keyboard action works from the current input text.
                        onChangeSaved = new ChatPromptBuilder(3, container, backStack, valueState);
                        composer.updateRememberedValue(onChangeSaved);
                    }
                    Function1 onChange = (Function1) onChangeSaved;
                    composer.end(false);
                    KeyboardActions keyboardActions = new KeyboardActions(31, onChange);
                    composer.startReplaceGroup(239041000);
                    Object onDoneSaved = composer.rememberedValue();
                    // Remembered once with no keys, because it only writes into valueState, which
                    // is itself stable for the life of this composition.
                    if (onDoneSaved == emptyMarker) {
                        onDoneSaved = new AgentTextLambda(valueState, 1);
                        composer.updateRememberedValue(onDoneSaved);
                    }
                    Function1 onDone = (Function1) onDoneSaved;
                    composer.end(false);
                    // The text field shows valueState and writes edits back through onDone; the
                    // label lambda is created with a fixed key so its slot survives recomposition.
                    TextFieldComposables.textField(text, onDone, focusModifier, false, false, textStyle, null, ComposableLambdaFactory.create(-835319048, new ProviderFieldUpdater(resources, 4), composer),
                            null, null, null, null, null, false, null, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, composer,
                            12582960, 196608, 0, 8290136);

                    SpacerComposables.space(composer, androidx.compose.foundation.layout.c_2.b(baseModifier, 6));
                    UiModifier modifier1 = RequestBodies.horizontalScroll(fill, RequestBodies.rememberScroll(composer));
                    HorizontalArrangement columnLayout = Arrangement.start;
                    float spacing = 4;
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new DpValue(spacing), Alignments.rowAlignment, composer, 6);
                    int mask = composer.compoundKeyHash;
                    ComposeLayoutNode layoutNode = composer.getCurrentCompositionLocalMap();
                    UiModifier modifier3 = ModifierMaterializer.materialize(composer, modifier1);
                    ComposeNode.companion.getClass();
                    ComposeFactory factory = ComposeUpdater.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.updateNode(composer, rowPolicy, ComposeUpdater.setMeasurePolicy);
                    ComposerOps.updateNode(composer, layoutNode, ComposeUpdater.setLocalMap);
                    ComposeBlock block = ComposeUpdater.setKeyHash;
                    // The key hash is written to the node when it is first inserted or when the
                    // remembered hash differs, avoiding a redundant update on every recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), mask)) {
                        ShellHints.updateKeyHash(mask, composer, mask, block);
                    }
                    ComposerOps.updateNode(composer, modifier3, ComposeUpdater.setModifier);

                    composer.startReplaceGroup(-279605182);
                    // Each chip gets its own replace group inside the loop so remembered click
                    // handlers stay aligned with their template while iterating the fixed list.
                    for (ParamDef param : (List<ParamDef>) ChatScreenKt.promptTemplates) {
                        String label = (String) param.first;
                        String prompt = (String) param.second;
                        composer.startReplaceGroup(-1016462296);
                        // The click handler is keyed on the prompt text; tapping it puts that
                        // prompt into valueState.
                        boolean changed3 = composer.changed(prompt);
                        Object onClickSaved = composer.rememberedValue();
                        if (changed3 || onClickSaved == emptyMarker) {
                            onClickSaved = new DoneEvent(prompt, valueState, 0);
                            composer.updateRememberedValue(onClickSaved);
                        }
                        Function0 onClick = (Function0) onClickSaved;
                        composer.end(false);
                        ChatComposables.TextActionRow(label, false, onClick, composer, 0, 2);
                    }
                    composer.end(false);
                    // The true flag closes the reusable row node opened above; the preceding false
                    // closes only the loop's group.
                    composer.end(true);
                    SpacerComposables.space(composer, androidx.compose.foundation.layout.c_2.b(baseModifier, spacing));
                }
                return unitValue;
            }
            case 1: {
                // Tool settings: the main toggle and, when it is on, the Shell,
                // JavaScript and Python toggles followed by two value rows.
                ScaffoldScope scope = (ScaffoldScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                // Unlike kind 0, only the changed bits are tested here; scope is not checked for
                // change before skipping.
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = resources.toolsTitle();
                    String subtitle = resources.toolsSubtitle();
                    AppSettings settings = (AppSettings) settingsValue;
                    boolean localExec = settings.toolsEnabled;
                    composer.startReplaceGroup(1916214918);
                    ApiKeyState apiKeyState = (ApiKeyState) stateHolderValue;
                    boolean changed = composer.changedInstance(apiKeyState);
                    AppContainer container = (AppContainer) viewModelValue;
                    boolean changed2 = changed | composer.changedInstance(container);
                    Object onToggleSaved = composer.rememberedValue();
                    if (changed2 || onToggleSaved == emptyMarker) {
                        onToggleSaved = new ModeChangeHandler(apiKeyState, container, 1);
                        composer.updateRememberedValue(onToggleSaved);
                    }
                    Function1 onToggle = (Function1) onToggleSaved;
                    composer.end(false);
                    ChatComposables.ToggleSetting(title, subtitle, localExec, onToggle, composer, 0, 0);
                    // The sub-toggles and value rows are composed only while the main tools toggle
                    // is on, so turning it off removes them from the card.
                    if (settings.toolsEnabled) {
                        Boolean value = (Boolean) valueState.getValue();
                        String shellStatus;
                        // valueState holds a tri-state Boolean: true and false give a fixed status
                        // line, null means the check is still running, and any other value throws.
                        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                            shellStatus = "\u8bbe\u5907\u4e0a\u6709\u53ef\u7528\u7684 sh";
                        } else if (Intrinsics.areEqual(value, Boolean.FALSE)) {
                            shellStatus = "\u8fd9\u53f0\u8bbe\u5907\u6ca1\u6709\u53ef\u7528\u7684 /system/bin/sh";
                        } else {
                            if (value != null) {
                                throw new DecodeException(0);
                            }
                            shellStatus = "\u68c0\u6d4b\u4e2d\u2026";
                        }
                        composer.startReplaceGroup(1916232000);
                        // Every toggle and value-row callback is rebuilt when either the key state
                        // or the container instance changes, so none keeps an old reference.
                        boolean changed4 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onShellSaved = composer.rememberedValue();
                        if (changed4 || onShellSaved == emptyMarker) {
                            onShellSaved = new ModeChangeHandler(apiKeyState, container, 2);
                            composer.updateRememberedValue(onShellSaved);
                        }
                        Function1 onShell = (Function1) onShellSaved;
                        composer.end(false);
                        ChatComposables.ToggleSetting("Shell", shellStatus, settings.shellEnabled, onShell, composer, 6, 0);
                        composer.startReplaceGroup(1916241981);
                        boolean changed5 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onJsSaved = composer.rememberedValue();
                        if (changed5 || onJsSaved == emptyMarker) {
                            onJsSaved = new ModeChangeHandler(apiKeyState, container, 3);
                            composer.updateRememberedValue(onJsSaved);
                        }
                        Function1 onJs = (Function1) onJsSaved;
                        composer.end(false);
                        ChatComposables.ToggleSetting("JavaScript",
                                "Rhino \u5f15\u64ce\uff0cES6 \u8bed\u6cd5\uff08\u4e0d\u652f\u6301 async/await\uff09",
                                settings.javaScriptEnabled, onJs, composer, 54, 0);
                        // With showExtras the Python toggle is offered; otherwise only a
                        // hint-coloured note is shown, in a separate replace group so the two
                        // layouts do not share slots.
                        if (showExtrasValue) {
                            composer.startReplaceGroup(-725928263);
                            String pythonStatus = resources.pythonSubtitle();
                            composer.startReplaceGroup(1916253217);
                            boolean changed6 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                            Object onPythonSaved = composer.rememberedValue();
                            if (changed6 || onPythonSaved == emptyMarker) {
                                onPythonSaved = new ModeChangeHandler(apiKeyState, container, 4);
                                composer.updateRememberedValue(onPythonSaved);
                            }
                            Function1 onPython = (Function1) onPythonSaved;
                            composer.end(false);
                            ChatComposables.ToggleSetting("Python", pythonStatus, settings.pythonEnabled, onPython, composer, 6, 0);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-725579017);
                            String pythonLabel = resources.pythonUnavailableNote();
                            TextStyle labelStyle = ((TextStyles) composer.consume(LocalTextStyles.local)).labelStyle;
                            long labelColor = ((TextColorHolder) composer.consume(LocalTextColors.local)).hintColor;
                            BasicText.text(pythonLabel, androidx.compose.foundation.layout.b_2.g(baseModifier, 12, 6), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 65528);
                            composer.end(false);
                        }
                        String sandboxTitle = resources.sandboxTitle();
                        String sandboxSubtitle = resources.sandboxUnit();
                        // The unit string is appended directly to the number, e.g. a setting of 30
                        // with a unit suffix reads "30" followed by that suffix.
                        String sandboxValue = settings.sandboxSetting + sandboxSubtitle;
                        composer.startReplaceGroup(1916277272);
                        boolean changed7 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onSandboxSaved = composer.rememberedValue();
                        if (changed7 || onSandboxSaved == emptyMarker) {
                            onSandboxSaved = new DialogOpener(apiKeyState, container, 0);
                            composer.updateRememberedValue(onSandboxSaved);
                        }
                        Function0 onSandbox = (Function0) onSandboxSaved;
                        composer.end(false);
                        composer.startReplaceGroup(1916282809);
                        boolean changed8 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onSandboxEditSaved = composer.rememberedValue();
                        if (changed8 || onSandboxEditSaved == emptyMarker) {
                            onSandboxEditSaved = new DialogOpener(apiKeyState, container, 1);
                            composer.updateRememberedValue(onSandboxEditSaved);
                        }
                        Function0 onSandboxEdit = (Function0) onSandboxEditSaved;
                        composer.end(false);
                        ChatComposables.ValueRow(sandboxTitle, sandboxValue, onSandbox, onSandboxEdit, null, composer, 0, 16);
                        String limitTitle = resources.limitTitle();
                        // Integer division truncates to whole thousands, e.g. 12500 shows as "12k"
                        // and any limit below 1000 shows as "0k".
                        String limitValue = settings.outputLimit / 1000 + "k";
                        composer.startReplaceGroup(1916294386);
                        boolean changed9 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onLimitSaved = composer.rememberedValue();
                        if (changed9 || onLimitSaved == emptyMarker) {
                            onLimitSaved = new DialogOpener(apiKeyState, container, 2);
                            composer.updateRememberedValue(onLimitSaved);
                        }
                        Function0 onLimit = (Function0) onLimitSaved;
                        composer.end(false);
                        composer.startReplaceGroup(1916305874);
                        boolean changed10 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onLimitEditSaved = composer.rememberedValue();
                        if (changed10 || onLimitEditSaved == emptyMarker) {
                            onLimitEditSaved = new DialogOpener(apiKeyState, container, 3);
                            composer.updateRememberedValue(onLimitEditSaved);
                        }
                        Function0 onLimitEdit = (Function0) onLimitEditSaved;
                        composer.end(false);
                        ChatComposables.ValueRow(limitTitle, limitValue, onLimit, onLimitEdit, null, composer, 0, 16);
                    }
                }
                return unitValue;
            }
            default: {
                // Shows, in this order of priority: the message held in
                // valueState, the file page, the loaded text, or the
                // placeholder hint.
                ScaffoldScope scope = (ScaffoldScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$WatchScaffold");
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else if ((String) valueState.getValue() != null) {
                    composer.startReplaceGroup(-905525844);
                    String text = (String) valueState.getValue();
                    Intrinsics.checkNotNull(text);
                    ChatComposables.showTitleWithSubtitle(text, null, null, composer, 0, 6);
                    composer.end(false);
                } else {
                    String empty = "";
                    if (showExtrasValue) {
                        composer.startReplaceGroup(-905523780);
                        File file = (File) settingsValue;
                        String absolutePath;
                        if (file != null) {
                            absolutePath = file.getAbsolutePath();
                        } else {
                            absolutePath = null;
                        }
                        JsonBuilderKt.showUrl("file://".concat(absolutePath != null ? absolutePath : empty), androidx.compose.foundation.layout.c_2.b, composer, 48);
                        composer.end(false);
                    } else {
                        State stateValue = (MutableState) stateHolderValue;
                        // The loaded text is read twice; the second read falls back to an empty
                        // string so a value cleared between reads still renders.
                        if ((String) stateValue.getValue() != null) {
                            composer.startReplaceGroup(-905517801);
                            UiModifier modifier2 = RequestBodies.verticalScroll(androidx.compose.foundation.layout.c_2.b, RequestBodies.rememberScroll(composer));
                            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.top, Alignments.columnAlignment, composer, 0);
                            int mask = composer.compoundKeyHash;
                            ComposeLayoutNode layoutNode = composer.getCurrentCompositionLocalMap();
                            UiModifier modifier3 = ModifierMaterializer.materialize(composer, modifier2);
                            ComposeNode.companion.getClass();
                            ComposeFactory factory = ComposeUpdater.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            ComposerOps.updateNode(composer, columnPolicy, ComposeUpdater.setMeasurePolicy);
                            ComposerOps.updateNode(composer, layoutNode, ComposeUpdater.setLocalMap);
                            ComposeBlock block = ComposeUpdater.setKeyHash;
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), mask)) {
                                ShellHints.updateKeyHash(mask, composer, mask, block);
                            }
                            ComposerOps.updateNode(composer, modifier3, ComposeUpdater.setModifier);
                            String text = (String) stateValue.getValue();
                            if (text == null) {
                                text = empty;
                            }
                            TextStyle bodyStyle = TypographyDefaults.defaultTextStyle;
                            BasicText.text(text, null, ((TextColorHolder) composer.consume(LocalTextColors.local)).textColor,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    bodyStyle, composer, 0, 1572864, 65530);
                            // The true flag closes the scrolling column node; the next end closes
                            // its replace group.
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-905505822);
                            // With no loaded text, the empty hint is shown with viewModel as the
                            // subtitle string.
                            ChatComposables.showTitleWithSubtitle(resources.emptyHint(), (String) viewModelValue, null, composer, 0, 4);
                            composer.end(false);
                        }
                    }
                }
                return unitValue;
            }
        }
    }
}
