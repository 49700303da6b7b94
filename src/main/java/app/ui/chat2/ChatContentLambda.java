/*
 * Provides the three composable bodies that the chat screens pass in as column content. Each
 * constructor fills the untyped fields with differently typed objects and fixes `kind`, and
 * `invoke()` casts the fields back according to that `kind`. Before drawing, `invoke()` checks the
 * change flags and the composer's skipping state and may skip the body. Event handlers are cached
 * with `rememberedValue`/`updateRememberedValue`, so recompositions reuse the same handler objects
 * until the objects they capture change. Kind 0 draws the chat input with template chips, kind 1
 * the local-execution tool settings, and kind 2 a preview of a message, a file or loaded text.
 */
package app.ui.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TypographyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import foundation.UiHelpers;
import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.chat.ChatPromptBuilder;

import app.ui.agent.AgentTextLambda;
import app.ui.agent.ProviderFieldUpdater;

import app.navigation.BackStack;

import androidx.compose.ui.focus.FocusRequester;

import app.strings.AgentViewModel;

import com.jalraren.domain.model.AppSettings;

import java.io.File;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import app.input.Keyboards;
import androidx.compose.foundation.text.KeyboardOptions;

import app.sync.AppContainer;

import app.ui.chat.ChatComposables;

import app.chat.ui.ModeChangeHandler;

import app.mcp.settings.DialogOpener;

import ui.theme.TypographyDefaults;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements `Function3` so that `rememberComposableLambda` can wrap it as content taking a
 * `ColumnScope`, the `Composer` and an int of change flags.
 */
public final class ChatContentLambda implements Function3 {
    // Selects which of the three composable bodies invoke() renders.
    public final int kind;
    /**
     * Supplies every localized label used in the three bodies.
     */
    public final AgentViewModel resources;
    /**
     * Holds a `FocusRequester` for kind 0, an `AppSettings` for kind 1 and a possibly null `File`
     * for kind 2.
     */
    public final Object settings;
    /**
     * Holds a `BackStack` for kind 0, a `CoroutineScope` for kind 1 and a `MutableState` of the
     * loaded text for kind 2.
     */
    public final Object stateHolder;
    /**
     * Holds an `AppContainer` for kinds 0 and 1, and for kind 2 the `String` shown as the fallback
     * subtitle.
     */
    public final Object viewModel;
    /**
     * Holds the input text for kind 0, the nullable `Boolean` shell check for kind 1 and the
     * overriding message `String` for kind 2.
     */
    public final MutableState valueState;
    /**
     * Chooses the header for kind 0, the Python toggle rather than the hint text for kind 1, and
     * the file page for kind 2.
     */
    public final boolean showExtras;

    /**
     * Builds kind 1 (tool settings card); settings must be AppSettings, stateHolder an CoroutineScope
     * and viewModel an AppContainer, because invoke() casts them that way.
     */
    public ChatContentLambda(AgentViewModel resources, AppSettings settings, CoroutineScope stateHolder, AppContainer viewModel, MutableState valueState, boolean showExtras) {
        this.kind = 1;
        this.resources = resources;
        this.settings = settings;
        this.stateHolder = stateHolder;
        this.viewModel = viewModel;
        this.valueState = valueState;
        this.showExtras = showExtras;
    }

    /**
     * Builds kind 0, the input field body; `ChatScreen` passes its provider check as `showExtras`,
     * so that check alone decides whether the header is drawn.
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
        Modifier.Companion baseModifier = Modifier.Companion;
        Object emptyMarker = Composer.Companion.getEmpty();
        Unit unitValue = Unit.INSTANCE;
        Object viewModelValue = this.viewModel;
        AgentViewModel resources = this.resources;
        Object stateHolderValue = this.stateHolder;
        Object settingsValue = this.settings;
        boolean showExtrasValue = this.showExtras;
        MutableState valueState = this.valueState;
        switch (kind) {
            case 0: {
                // Input field, then a horizontally scrolling row of
                // prompt-template chips that prefill the field.
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$WatchScaffold");
                // If the flags do not already say whether the scope changed,
                // `composer.changed(scope)` supplies that bit; the body is skipped only when the
                // combined bits show no change and the composer is skipping.
                if ((((flags & 6) == 0 ? flags | (composer.changed(scope) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The optional header sits in its own replace group, so flipping `showExtras`
                    // swaps only that group and leaves the slots that follow in place.
                    composer.startReplaceGroup(239035169);
                    if (showExtrasValue) {
                        ChatComposables.showHeader(null, composer, 0);
                        SpacerKt.Spacer(Sizes.height(baseModifier, 5), composer, 0);
                    }
                    composer.endReplaceGroup();

                    // The field shows the current text, and reading the state here makes this body
                    // recompose whenever the text changes.
                    String text = (String) valueState.getValue();
                    Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // The field takes the column's remaining height through `weight` with `fill`
                    // true, and it attaches the shared `FocusRequester` so the screen's launched
                    // effect can focus it on entry.
                    Modifier focusModifier = FocusRequesterModifierKt.focusRequester(scope.weight(fill, 1.0f, true), (FocusRequester) settingsValue);
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    KeyboardOptions keyboardOptions = Keyboards.options(0, 4, 119);
                    composer.startReplaceGroup(239055975);
                    AppContainer container = (AppContainer) viewModelValue;
                    // The send handler is rebuilt only when the container instance or the back
                    // stack changes; otherwise the cached `ChatPromptBuilder` is reused.
                    boolean changed = composer.changedInstance(container);
                    BackStack backStack = (BackStack) stateHolderValue;
                    boolean changed2 = changed | composer.changed(backStack);
                    Object onChangeSaved = composer.rememberedValue();
                    if (changed2 || onChangeSaved == emptyMarker) {
                        onChangeSaved = new ChatPromptBuilder(3, container, backStack, valueState);
                        composer.updateRememberedValue(onChangeSaved);
                    }
                    Function1 onChange = (Function1) onChangeSaved;
                    composer.endReplaceGroup();
                    // The handler goes in the last `KeyboardActions` slot, which is the send
                    // action, so pressing the keyboard's send key invokes it.
                    KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, null, onChange);
                    composer.startReplaceGroup(239041000);
                    // Cached with no keys, so the first `ProviderFieldUpdater` built here stays
                    // for the life of this slot; it is passed as the `TextField` value-change
                    // callback.
                    Object onDoneSaved = composer.rememberedValue();
                    if (onDoneSaved == emptyMarker) {
                        onDoneSaved = new ProviderFieldUpdater(valueState, 1);
                        composer.updateRememberedValue(onDoneSaved);
                    }
                    Function1 onDone = (Function1) onDoneSaved;
                    composer.endReplaceGroup();
                    TextFieldKt.TextField(text, onDone, focusModifier, false, false, textStyle, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-835319048, true, new AgentTextLambda(resources, 4), composer, 54), null, null, null, null, null, false, null, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, composer, 12582960, 196608, 0, 8290136);

                    SpacerKt.Spacer(Sizes.height(baseModifier, 6), composer, 0);
                    // The chip row reuses the full-width modifier, adds horizontal scrolling and
                    // spaces its children 4 dp apart, centred vertically.
                    Modifier modifier1 = UiHelpers.horizontalScroll(fill, ScrollKt.rememberScrollState(0, composer, 0, 1));
                    Arrangement.Horizontal columnLayout = Arrangement.INSTANCE.getStart();
                    float spacing = 4;
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(spacing), Alignment.Companion.getCenterVertically(), composer, 6);
                    // The compound key hash and the current locals are read before the node is
                    // emitted, because the node setters below store them on the layout node.
                    int mask = composer.getCompoundKeyHash();
                    CompositionLocalMap layoutNode = composer.getCurrentCompositionLocalMap();
                    Modifier modifier3 = ComposedModifierKt.materializeModifier(composer, modifier1);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Creates a new layout node on first composition and reuses the existing one
                    // afterwards, then pushes the measure policy, locals, key hash and modifier
                    // onto it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, layoutNode, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is applied only when inserting or when it differs from the
                    // remembered value, which avoids rewriting the node on every recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), mask)) {
                        composer.updateRememberedValue(Integer.valueOf(mask)); composer.apply(Integer.valueOf(mask), block);
                    }
                    Updaters.set(composer, modifier3, ComposeUiNode.Companion.getSetModifier());

                    composer.startReplaceGroup(-279605182);
                    // Draws one chip per template pair, six with the current list, in list order.
                    // Each chip's click handler is keyed on its prompt text and rebuilt only if
                    // the text at that position changes.
                    for (Pair param : (List<Pair>) ChatScreenKt.promptTemplates) {
                        String label = (String) param.getFirst();
                        String prompt = (String) param.getSecond();
                        composer.startReplaceGroup(-1016462296);
                        boolean changed3 = composer.changed(prompt);
                        Object onClickSaved = composer.rememberedValue();
                        if (changed3 || onClickSaved == emptyMarker) {
                            onClickSaved = new DoneEvent(prompt, valueState, 0);
                            composer.updateRememberedValue(onClickSaved);
                        }
                        Function0 onClick = (Function0) onClickSaved;
                        composer.endReplaceGroup();
                        // The chip shows only the label half of the pair, while the prompt half
                        // lives inside the remembered handler.
                        ChatComposables.TextActionRow(label, false, onClick, composer, 0, 2);
                    }
                    composer.endReplaceGroup();
                    // Closes the row node opened by `startReusableNode`; it must come before the
                    // trailing spacer or the spacer would become a child of the row.
                    composer.endNode();
                    SpacerKt.Spacer(Sizes.height(baseModifier, spacing), composer, 0);
                }
                return unitValue;
            }
            case 1: {
                // Tool settings: the main toggle and, when it is on, the Shell,
                // JavaScript and Python toggles followed by two value rows.
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();

                Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                // Unlike kind 0, there is no scope check here: the body skips only when the flags
                // report no change and the composer is skipping.
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = resources.enableOnDeviceLabel();
                    String subtitle = resources.scriptPermissionHint();
                    AppSettings settings = (AppSettings) settingsValue;
                    // Reads `localExecEnabled` once for the main toggle and again below to decide
                    // whether any sub-settings are composed.
                    boolean localExec = settings.localExecEnabled;
                    composer.startReplaceGroup(1916214918);
                    // The scope and container key every handler in this card; a new instance of
                    // either rebuilds all of the cached `ModeChangeHandler` and `DialogOpener`
                    // objects.
                    CoroutineScope apiKeyState = (CoroutineScope) stateHolderValue;
                    boolean changed = composer.changedInstance(apiKeyState);
                    AppContainer container = (AppContainer) viewModelValue;
                    boolean changed2 = changed | composer.changedInstance(container);
                    Object onToggleSaved = composer.rememberedValue();
                    if (changed2 || onToggleSaved == emptyMarker) {
                        // The mode indices 1 to 4 map to the main, Shell, JavaScript and Python
                        // toggles, and each toggle has its own replace group so its cached handler
                        // stays separate.
                        onToggleSaved = new ModeChangeHandler(apiKeyState, container, 1);
                        composer.updateRememberedValue(onToggleSaved);
                    }
                    Function1 onToggle = (Function1) onToggleSaved;
                    composer.endReplaceGroup();
                    ChatComposables.ToggleSetting(title, subtitle, localExec, onToggle, composer, 0, 0);
                    // When local execution is off, the card shows only the main toggle and none of
                    // the rows that follow.
                    if (settings.localExecEnabled) {
                        // `valueState` holds the shell check result: `TRUE` and `FALSE` pick the
                        // first two subtitles, and `null`, meaning not yet known, picks the third.
                        Boolean value = (Boolean) valueState.getValue();
                        String shellStatus;
                        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                            shellStatus = "\u8bbe\u5907\u4e0a\u6709\u53ef\u7528\u7684 sh";
                        } else if (Intrinsics.areEqual(value, Boolean.FALSE)) {
                            shellStatus = "\u8fd9\u53f0\u8bbe\u5907\u6ca1\u6709\u53ef\u7528\u7684 /system/bin/sh";
                        } else {
                            if (value != null) {
                                throw new NoWhenBranchMatchedException();
                            }
                            shellStatus = "\u68c0\u6d4b\u4e2d\u2026";
                        }
                        composer.startReplaceGroup(1916232000);
                        boolean changed4 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onShellSaved = composer.rememberedValue();
                        if (changed4 || onShellSaved == emptyMarker) {
                            onShellSaved = new ModeChangeHandler(apiKeyState, container, 2);
                            composer.updateRememberedValue(onShellSaved);
                        }
                        Function1 onShell = (Function1) onShellSaved;
                        composer.endReplaceGroup();
                        // The Shell toggle reflects `allowShell` and uses the subtitle chosen
                        // above.
                        ChatComposables.ToggleSetting("Shell", shellStatus, settings.allowShell, onShell, composer, 6, 0);
                        composer.startReplaceGroup(1916241981);
                        boolean changed5 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onJsSaved = composer.rememberedValue();
                        if (changed5 || onJsSaved == emptyMarker) {
                            onJsSaved = new ModeChangeHandler(apiKeyState, container, 3);
                            composer.updateRememberedValue(onJsSaved);
                        }
                        Function1 onJs = (Function1) onJsSaved;
                        composer.endReplaceGroup();
                        ChatComposables.ToggleSetting("JavaScript",
                                "Rhino \u5f15\u64ce\uff0cES6 \u8bed\u6cd5\uff08\u4e0d\u652f\u6301 async/await\uff09",
                                settings.allowJs, onJs, composer, 54, 0);
                        // With extras, the Python toggle bound to `allowPython` is drawn; without
                        // them, only the lite-build hint text appears in the same position.
                        if (showExtrasValue) {
                            composer.startReplaceGroup(-725928263);
                            String pythonStatus = resources.localPythonRunNotice();
                            composer.startReplaceGroup(1916253217);
                            boolean changed6 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                            Object onPythonSaved = composer.rememberedValue();
                            if (changed6 || onPythonSaved == emptyMarker) {
                                onPythonSaved = new ModeChangeHandler(apiKeyState, container, 4);
                                composer.updateRememberedValue(onPythonSaved);
                            }
                            Function1 onPython = (Function1) onPythonSaved;
                            composer.endReplaceGroup();
                            ChatComposables.ToggleSetting("Python", pythonStatus, settings.allowPython, onPython, composer, 6, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-725579017);
                            String pythonLabel = resources.liteBuildHint();
                            // The hint uses the theme's `labelMedium` style and `onSurfaceVariant`
                            // colour, read from composition locals, so it follows theme changes.
                            TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                            long labelColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            BasicText.text(pythonLabel, Paddings.padding(baseModifier, 12, 6), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 65528);
                            composer.endReplaceGroup();
                        }
                        String sandboxTitle = resources.timeoutLabel();
                        String sandboxSubtitle = resources.secondsSuffix();
                        // The value is the timeout number directly followed by the seconds suffix,
                        // for example 30 and the suffix gives the suffix appended to "30".
                        String sandboxValue = settings.execTimeoutSec + sandboxSubtitle;
                        composer.startReplaceGroup(1916277272);
                        boolean changed7 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onSandboxSaved = composer.rememberedValue();
                        if (changed7 || onSandboxSaved == emptyMarker) {
                            // `DialogOpener` indices 0 and 1 serve the two callbacks of the
                            // timeout row, and 2 and 3 serve the output-cap row.
                            onSandboxSaved = new DialogOpener(apiKeyState, container, 0);
                            composer.updateRememberedValue(onSandboxSaved);
                        }
                        Function0 onSandbox = (Function0) onSandboxSaved;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1916282809);
                        boolean changed8 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onSandboxEditSaved = composer.rememberedValue();
                        if (changed8 || onSandboxEditSaved == emptyMarker) {
                            onSandboxEditSaved = new DialogOpener(apiKeyState, container, 1);
                            composer.updateRememberedValue(onSandboxEditSaved);
                        }
                        Function0 onSandboxEdit = (Function0) onSandboxEditSaved;
                        composer.endReplaceGroup();
                        ChatComposables.ValueRow(sandboxTitle, sandboxValue, onSandbox, onSandboxEdit, null, composer, 0, 16);
                        String limitTitle = resources.outputCapLabel();
                        // Integer division truncates toward zero, so 12500 shows as "12k" and any
                        // value under 1000 shows as "0k".
                        String limitValue = settings.execMaxOutputChars / 1000 + "k";
                        composer.startReplaceGroup(1916294386);
                        boolean changed9 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onLimitSaved = composer.rememberedValue();
                        if (changed9 || onLimitSaved == emptyMarker) {
                            onLimitSaved = new DialogOpener(apiKeyState, container, 2);
                            composer.updateRememberedValue(onLimitSaved);
                        }
                        Function0 onLimit = (Function0) onLimitSaved;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1916305874);
                        boolean changed10 = composer.changedInstance(apiKeyState) | composer.changedInstance(container);
                        Object onLimitEditSaved = composer.rememberedValue();
                        if (changed10 || onLimitEditSaved == emptyMarker) {
                            onLimitEditSaved = new DialogOpener(apiKeyState, container, 3);
                            composer.updateRememberedValue(onLimitEditSaved);
                        }
                        Function0 onLimitEdit = (Function0) onLimitEditSaved;
                        composer.endReplaceGroup();
                        ChatComposables.ValueRow(limitTitle, limitValue, onLimit, onLimitEdit, null, composer, 0, 16);
                    }
                }
                return unitValue;
            }
            default: {
                // Shows, in this order of priority: the message held in
                // valueState, the file page, the loaded text, or the
                // placeholder hint.
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();

                // Uses the same flag-only skip check as kind 1.
                Intrinsics.checkNotNullParameter(scope, "$this$WatchScaffold");
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else if ((String) valueState.getValue() != null) {
                    composer.startReplaceGroup(-905525844);
                    String text = (String) valueState.getValue();
                    // The state is read a second time here, so the not-null check guards that
                    // second read rather than the first.
                    Intrinsics.checkNotNull(text);
                    ChatComposables.showTitleWithSubtitle(text, null, null, composer, 0, 6);
                    composer.endReplaceGroup();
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
                        O2.b_2.L("file://".concat(absolutePath != null ? absolutePath : empty), SizeKt.fillMaxSize(Modifier.Companion, 1.0f), composer, 48);
                        composer.endReplaceGroup();
                    } else {
                        // With no message and no file page, a non-null string in `stateHolder` is
                        // shown in a vertically scrolling column that fills the size.
                        State stateValue = (MutableState) stateHolderValue;
                        if ((String) stateValue.getValue() != null) {
                            composer.startReplaceGroup(-905517801);
                            Modifier modifier2 = UiHelpers.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1));
                            // The column stacks its children from the top and aligns them to the
                            // start; the node is then emitted the same way as the chip row in kind
                            // 0.
                            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                            int mask = composer.getCompoundKeyHash();
                            CompositionLocalMap layoutNode = composer.getCurrentCompositionLocalMap();
                            Modifier modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2);
                            ComposeUiNode.Companion.getClass();
                            Function0 factory = ComposeUiNode.Companion.getConstructor();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            Updaters.set(composer, layoutNode, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), mask)) {
                                composer.updateRememberedValue(Integer.valueOf(mask)); composer.apply(Integer.valueOf(mask), block);
                            }
                            Updaters.set(composer, modifier3, ComposeUiNode.Companion.getSetModifier());
                            String text = (String) stateValue.getValue();
                            // The value is read again after the null check, so it falls back to an
                            // empty string instead of failing.
                            if (text == null) {
                                text = empty;
                            }
                            TextStyle bodyStyle = TypographyDefaults.defaultTextStyle;
                            // Uses the default text style coloured with the theme's `onSurface`.
                            BasicText.text(text, null, ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())),
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    bodyStyle, composer, 0, 1572864, 65530);
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            // When nothing else is available, shows the cannot-preview title with
                            // the `viewModel` string as its subtitle.
                            composer.startReplaceGroup(-905505822);
                            ChatComposables.showTitleWithSubtitle(resources.cannotPreviewMessage(), (String) viewModelValue, null, composer, 0, 4);
                            composer.endReplaceGroup();
                        }
                    }
                }
                return unitValue;
            }
        }
    }
}
