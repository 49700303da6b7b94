/*
 * Renders four Compose bodies from one Function2 class, chosen by the id each constructor fixes: a
 * submit button for a session (0), a settings panel fed with remembered callbacks (1), a
 * scrollable directory picker for a conversation (2), and a file-summary row with an optional
 * clear action (3). The untyped fields carry different values per id, so each branch of invoke
 * casts them back to what its constructor accepted. Every body skips when the caller's flags
 * report no change, caches its click and change callbacks in the composer's remembered slots, and
 * wraps conditional or repeated content in replace groups so slots line up between recompositions.
 */
package app.ui.agent;

import app.ui.chat.ChatComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import foundation.Backgrounds;
import foundation.UiHelpers;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;
import common.ComposeHelpers;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatPanelContent implements Function2 {
    /**
     * Selects the branch in invoke; the constructors set 0, 2, 1 and 3 in source order, and any
     * value other than 0, 1 or 2 runs the default (summary-row) branch.
     */
    public final int id;
    /**
     * primary, secondary, action and extra are untyped and hold a different value for each id;
     * each branch of invoke casts them back to the types its constructor took.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * The one state slot means something different per id: the typed input text for 0, the Boolean
     * expanded flag for 1, the selected path for 2 and the byte total for 3.
     */
    public final MutableState state;
    public final Object action;
    public final Object extra;

    /**
     * Submit-button body (id 0): primary is the session whose ready flag picks the branch,
     * secondary receives the submitted text, state holds the typed text, action is the click
     * handler of the disabled button shown while not ready, and extra supplies labels.
     */
    public ChatPanelContent(session.SessionState primary, Function1 secondary, MutableState state, Function0 action, app.strings.AgentViewModel extra) {
        id = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
        this.action = action;
        this.extra = extra;
    }

    /**
     * Directory-picker body (id 2): state holds the selected path ("progress/" plus a name, or
     * blank for the workspace root), secondary the typed folder name, action a state holding the
     * existing folder names, and primary the conversation whose working directory is shown.
     */
    public ChatPanelContent(app.strings.AgentViewModel extra, Conversation primary, MutableState state, MutableState secondary, MutableState action) {
        id = 2;
        this.extra = extra;
        this.primary = primary;
        this.state = state;
        this.secondary = secondary;
        this.action = action;
    }

    /**
     * Settings body (id 1): primary is the settings shown, state the Boolean expanded flag,
     * secondary and action the sources of the three remembered panel callbacks, and extra the
     * state the dismiss callback works on.
     */
    public ChatPanelContent(AppSettings primary, settings.SettingsViewModel secondary, model.SessionController action, MutableState state, MutableState extra) {
        id = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.action = action;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Summary-row body (id 3): primary is the file list that is counted, state holds a byte total
     * shown in whole KB, secondary is a state whose list being non-empty reveals the clear action,
     * and action is the state that clear action is built on.
     */
    public ChatPanelContent(List primary, app.strings.AgentViewModel extra, MutableState state, MutableState secondary, MutableState action) {
        id = 3;
        this.primary = primary;
        this.extra = extra;
        this.state = state;
        this.secondary = secondary;
        this.action = action;
    }

    /**
     * Called by Compose with the composer and the boxed changed flags; each branch either skips to
     * its group end or emits its content, and always returns Unit.
     */
    @Override
    public final Object invoke(Object composerObject, Object flags) {
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    // Skip when nothing changed since the last composition
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean ready = ((session.SessionState) primary).ready;
                        app.strings.AgentViewModel labels = (app.strings.AgentViewModel) this.extra;
                        // While the session is ready the button is live; otherwise a disabled
                        // button with a different label is shown. Each branch has its own replace
                        // group so the remembered submit callback of the ready branch never lands
                        // in the other branch's slots.
                        if (ready) {
                            composer.startReplaceGroup(1462081031);
                            MutableState inputState = state;
                            // The button is enabled only when the input has at least one
                            // non-whitespace character: "   " disables it, " hi " enables it.
                            boolean enabled = !StringsKt.isBlank((String) inputState.getValue());
                            composer.startReplaceGroup(-1199758766);
                            Function1 onSubmit = (Function1) secondary;
                            // Bitwise OR rather than || makes both changed calls run every time,
                            // so the composer records both current values; the callback is rebuilt
                            // only when the submit function or the input state differs from the
                            // previous composition.
                            boolean invalid = composer.changed(onSubmit) | composer.changed(inputState);
                            Object remembered = composer.rememberedValue();
                            if (invalid || remembered == Composer.Companion.getEmpty()) {
                                // The action trims at click time, so clicking with " hi " in the
                                // field submits "hi" to the callback in secondary.
                                remembered = new TextSubmitAction(inputState, onSubmit);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composer.endReplaceGroup();
                            // The label lambda is remembered under a fixed key, so recompositions
                            // reuse the same composable lambda instead of allocating a new one.
                            ButtonKt.Button(onClick, null, enabled, null, null, null, null, null, null,
                                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(275730529, true, new ButtonLabel(labels, 1), composer, 54), composer, 805306368, 506);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1462268891);
                            androidx.compose.runtime.internal.ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(-1923815240, true, new ButtonLabel(labels, 2), composer, 54);
                            // enabled is false here, so the Material button does not fire its
                            // click handler; the handler from action is passed as it is, without
                            // remembering.
                            ButtonKt.Button((Function0) this.action, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) label, composer,
                                    805306368, 506);
                            composer.endReplaceGroup();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The state must hold a non-null Boolean, because the cast unboxes it.
                        boolean expanded = (Boolean) state.getValue();
                        // The first three panel callbacks each sit in their own replace group and
                        // are recreated only when their source object changes, so SettingsPanel
                        // receives the same function instances across recompositions.
                        composer.startReplaceGroup(1092583327);
                        settings.SettingsViewModel viewModel = (settings.SettingsViewModel) secondary;
                        boolean firstChanged = composer.changed(viewModel);
                        Object remembered = composer.rememberedValue();
                        java.lang.Object empty = Composer.Companion.getEmpty();
                        if (firstChanged || remembered == empty) {
                            // Both view-model actions wrap the same view model and differ only in
                            // the selector passed, 4 here and 5 below.
                            remembered = new actions.ViewModelAction(viewModel, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onFirst = (Function0) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1092585087);
                        boolean secondChanged = composer.changed(viewModel);
                        Object rememberedSecond = composer.rememberedValue();
                        if (secondChanged || rememberedSecond == empty) {
                            rememberedSecond = new actions.ViewModelAction(viewModel, 5);
                            composer.updateRememberedValue(rememberedSecond);
                        }
                        Function0 onSecond = (Function0) rememberedSecond;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1092586836);
                        model.SessionController controller = (model.SessionController) this.action;
                        // changedInstance compares by identity, so a different controller object
                        // rebuilds the callback even if it would compare equal to the old one.
                        boolean controllerChanged = composer.changedInstance(controller);
                        Object rememberedThird = composer.rememberedValue();
                        if (controllerChanged || rememberedThird == empty) {
                            rememberedThird = new callbacks.ControllerAction(controller, 1);
                            composer.updateRememberedValue(rememberedThird);
                        }
                        Function0 onThird = (Function0) rememberedThird;
                        // The dismiss callback has no key: it is created once, when the slot is
                        // still Empty, and kept afterwards even if this instance later carries a
                        // different state in extra.
                        Object rememberedDismiss = ComposeHelpers.nextGroup(composer, false, 1092588445);
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = new StateUpdater((MutableState) this.extra, 7);
                            composer.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismiss = (Function0) rememberedDismiss;
                        composer.endReplaceGroup();
                        // The settings and the expanded flag pass straight through; only the
                        // callbacks are remembered.
                        panels.Components.SettingsPanel((AppSettings) primary, expanded, onFirst, onSecond, onThird, onDismiss, composer, 196608);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier.Companion modifier = Modifier.Companion;
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        // The column fills the width, grows up to a height of 250 and scrolls
                        // beyond that; the scroll state is remembered so the position survives
                        // recomposition.
                        androidx.compose.ui.Modifier scrollModifier = UiHelpers.verticalScroll(Sizes.heightIn(fillWidth, 0.0F, 250, 1), ScrollKt.rememberScrollState(0, composer, 0, 1));
                        androidx.compose.ui.layout.MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        // The compound key hash and the current composition locals are captured
                        // here because they are written into the node right after it is emitted.
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        // Emit the column's layout node
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // A new node is created only on first insertion; on recomposition the
                        // existing one is reused. The property setters below must run before any
                        // child is emitted, and every child up to endNode becomes content of this
                        // column.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is applied to the node only on insertion or when it differs
                        // from the value remembered last time, which avoids a node update on every
                        // recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), keyHashSetter);
                        }
                        Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        app.strings.AgentViewModel labels = (app.strings.AgentViewModel) this.extra;
                        String title = labels.currentPathLabel();
                        androidx.compose.ui.text.TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                        BasicText.text(title, null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                titleStyle, composer, 0, 0, 65530);
                        SpacerKt.Spacer(Sizes.height(modifier, 6), composer, 0);
                        String directory = ((Conversation) primary).workingDirectory;
                        // A blank working directory, such as "" or "  ", is replaced by a fixed
                        // placeholder string; any other value is shown unchanged after the fixed
                        // prefix.
                        String current = "当前：" + String.valueOf(StringsKt.isBlank(directory)
                                ? "（工作空间根目录）" : directory);
                        androidx.compose.ui.text.TextStyle currentStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                        BasicText.text(current, null, ThemeColors.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                                currentStyle, composer, 0, 3072, 57338);
                        float gap = 8;
                        SpacerKt.Spacer(Sizes.height(modifier, gap), composer, 0);
                        String customLabel = labels.newFolderLabel();
                        androidx.compose.ui.text.TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelMedium();
                        BasicText.text(customLabel, null, ThemeColors.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 0, 0, 65530);
                        float smallGap = 3;
                        SpacerKt.Spacer(Sizes.height(modifier, smallGap), composer, 0);
                        MutableState inputState = (MutableState) secondary;
                        String value = (String) inputState.getValue();
                        androidx.compose.ui.text.TextStyle inputStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                        // The field's change handler has no key, so it is created once and stays
                        // bound to the typed-name state of the first composition.
                        composer.startReplaceGroup(1369053335);
                        Object remembered = composer.rememberedValue();
                        java.lang.Object empty = Composer.Companion.getEmpty();
                        if (remembered == empty) {
                            remembered = new ProviderFieldUpdater(inputState, 19);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onValueChange = (Function1) remembered;
                        composer.endReplaceGroup();
                        TextFieldKt.TextField(value, onValueChange, fillWidth, false, false, inputStyle, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1476717668, true, new AgentTextLambda(labels, 8), composer, 54), null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 12583344, 12582912, 0, 8257368);
                        SpacerKt.Spacer(Sizes.height(modifier, 4), composer, 0);
                        String customButton = labels.newFolderLabel();
                        // A blank typed name never marks the custom row as selected; otherwise the
                        // selected path must equal exactly "progress/" followed by the slug of the
                        // typed name.
                        boolean inputBlank = StringsKt.isBlank((String) inputState.getValue());
                        MutableState selectedState = state;
                        // The typed directory counts as selected when its path is the current one
                        boolean customSelected = !inputBlank
                                && Intrinsics.areEqual((String) selectedState.getValue(), "progress/" + CustomPathAction.slug((String) inputState.getValue()));
                        composer.startReplaceGroup(1369072574);
                        // Only the selected-path state is checked; the typed-name state captured
                        // when the callback was first built stays in it until the selected state
                        // changes.
                        boolean selectedChanged = composer.changed(selectedState);
                        Object rememberedCustom = composer.rememberedValue();
                        if (selectedChanged || rememberedCustom == empty) {
                            rememberedCustom = new CustomPathAction(inputState, selectedState, 1);
                            composer.updateRememberedValue(rememberedCustom);
                        }
                        Function0 onCustom = (Function0) rememberedCustom;
                        composer.endReplaceGroup();
                        ChatComposables.TextActionRow(customButton, customSelected, onCustom, composer, 0, 0);
                        SpacerKt.Spacer(Sizes.height(modifier, 10), composer, 0);
                        String existingLabel = labels.existingFoldersLabel();
                        androidx.compose.ui.text.TextStyle existingStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelMedium();
                        BasicText.text(existingLabel, null, ThemeColors.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                existingStyle, composer, 0, 0, 65530);
                        SpacerKt.Spacer(Sizes.height(modifier, smallGap), composer, 0);
                        State directories = (MutableState) this.action;
                        // An empty folder list shows a muted placeholder text instead of rows; the
                        // two cases use separate replace groups so switching between them does not
                        // mix their slots.
                        if (((List) directories.getValue()).isEmpty()) {
                            composer.startReplaceGroup(-507870527);
                            String emptyText = labels.noFoldersLabel();
                            androidx.compose.ui.text.TextStyle emptyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                            BasicText.text(emptyText, null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, emptyStyle, composer, 0, 0, 65530);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-507611677);
                            // Each folder name becomes the path "progress/" + name, for example
                            // "alpha" gives "progress/alpha"; its row is selected only when the
                            // selected state holds exactly that string, compared case-sensitively.
                            for (String name : (List<String>) directories.getValue()) {
                                String path = "progress/" + name;
                                boolean selected = Intrinsics.areEqual((String) selectedState.getValue(), path);
                                // Every iteration opens a replace group with the same key, so
                                // slots are matched by position; if the list order changes, a
                                // row's callback is rebuilt because its path no longer equals the
                                // one recorded at that position.
                                composer.startReplaceGroup(459868506);
                                boolean pathChanged = composer.changed(selectedState) | composer.changed(path);
                                Object rememberedPath = composer.rememberedValue();
                                if (pathChanged || rememberedPath == empty) {
                                    rememberedPath = new app.ui.chat2.DoneEvent(path, selectedState, 2);
                                    composer.updateRememberedValue(rememberedPath);
                                }
                                Function0 onSelect = (Function0) rememberedPath;
                                composer.endReplaceGroup();
                                ChatComposables.TextActionRow(name, selected, onSelect, composer, 0, 0);
                                SpacerKt.Spacer(Sizes.height(modifier, smallGap), composer, 0);
                            }
                            composer.endReplaceGroup();
                        }
                        SpacerKt.Spacer(Sizes.height(modifier, gap), composer, 0);
                        String rootLabel = labels.useWorkspaceRootLabel();
                        // The root row is selected whenever the selected path is blank, for
                        // example "" or "  ", and its action is built on the selected-path state.
                        boolean rootSelected = StringsKt.isBlank((String) selectedState.getValue());
                        composer.startReplaceGroup(1369117752);
                        boolean rootChanged = composer.changed(selectedState);
                        Object rememberedRoot = composer.rememberedValue();
                        if (rootChanged || rememberedRoot == empty) {
                            rememberedRoot = new StateUpdater(selectedState, 28);
                            composer.updateRememberedValue(rememberedRoot);
                        }
                        Function0 onRoot = (Function0) rememberedRoot;
                        composer.endReplaceGroup();
                        ChatComposables.TextActionRow(rootLabel, rootSelected, onRoot, composer, 0, 0);
                        // Closes the column node opened by startReusableNode in this branch; the
                        // two calls must stay paired.
                        composer.endNode();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // A full-width row with the screen modifier and a rectangular high-surface
                        // container background; the color scheme is read from its composition
                        // local, so a theme change recomposes this body.
                        androidx.compose.ui.Modifier panelModifier = ChatComposables.screenModifier(composer, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
                        CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
                        androidx.compose.ui.Modifier background = Backgrounds.background(panelModifier, ThemeColors.surfaceContainerHigh((ColorScheme) composer.consume(colorsLocal)), RectangleShapeKt.getRectangleShape());
                        androidx.compose.ui.Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        androidx.compose.ui.layout.MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
                        // Emit the row's layout node
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), keyHashSetter);
                        }
                        Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        int count = ((List) primary).size();
                        app.strings.AgentViewModel labels = (app.strings.AgentViewModel) this.extra;
                        // Size is shown in whole kilobytes by integer division: 3 files with a
                        // total of 5000 bytes give "3 <unit> · 4 KB", and any total below 1024
                        // shows 0 KB. The count comes from primary and the byte total from state,
                        // so neither is derived from the other, and state must hold a Number.
                        String summary = count + " " + labels.filesUnitLabel() + " · " + ((Number) state.getValue()).longValue() / 1024
                                + " KB";
                        androidx.compose.ui.text.TextStyle captionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        long mutedColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorsLocal));
                        // Weight 1 with fill gives the summary all remaining row width, which
                        // pushes the clear action to the end of the row.
                        androidx.compose.ui.Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                        float padding = 6;
                        BasicText.text(summary, Paddings.padding(weight, padding, 0.0F, 2), mutedColor, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65528);
                        // The clear action sits in a replace group, so its remembered callback
                        // slot exists only while the list in secondary is non-empty.
                        composer.startReplaceGroup(-148791977);
                        if (!((List) ((MutableState) secondary).getValue()).isEmpty()) {
                            String clearLabel = labels.clearLabel();
                            composer.startReplaceGroup(-148789596);
                            // No key: the clear callback is created when the action appears and
                            // kept while it stays visible, bound to the state in action.
                            Object remembered = composer.rememberedValue();
                            if (remembered == Composer.Companion.getEmpty()) {
                                remembered = new StateUpdater((MutableState) this.action, 7);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClear = (Function0) remembered;
                            composer.endReplaceGroup();
                            ChatComposables.TextActionRow(clearLabel, false, onClear, composer, 384, 2);
                            // A spacer as wide as the summary's padding keeps the clear action off
                            // the row's end edge.
                            SpacerKt.Spacer(Sizes.width(Modifier.Companion, padding), composer, 0);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
