package app.ui.agent;

import material3.BasicText;
import material3.ButtonComposable;
import material3.LocalTextStyles;
import material3.TextStyles;

import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.State;

import androidx.compose.foundation.layout.FillElement;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Panel bodies chosen by id. Each constructor fixes both id and the meaning of the generic fields:
 * 0 is a session send button, 1 a settings panel, 2 a working directory picker, 3 a list summary
 * row. Casts in invoke depend on that pairing, so new constructors must keep it.
 */
public final class ChatPanelContent implements Function2 {
    public final int id;
    public final Object primary;
    public final Object secondary;
    public final MutableState state;
    public final Object action;
    public final Object extra;

    public ChatPanelContent(session.SessionState primary, Function1 secondary, MutableState state, Function0 action, i18n.AppStrings extra) {
        id = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
        this.action = action;
        this.extra = extra;
    }

    public ChatPanelContent(i18n.AppStrings extra, Conversation primary, MutableState state, MutableState secondary, MutableState action) {
        id = 2;
        this.extra = extra;
        this.primary = primary;
        this.state = state;
        this.secondary = secondary;
        this.action = action;
    }

    public ChatPanelContent(AppSettings primary, settings.SettingsViewModel secondary, model.SessionController action, MutableState state, MutableState extra) {
        id = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.action = action;
        this.state = state;
        this.extra = extra;
    }

    public ChatPanelContent(List primary, i18n.AppStrings extra, MutableState state, MutableState secondary, MutableState action) {
        id = 3;
        this.primary = primary;
        this.extra = extra;
        this.state = state;
        this.secondary = secondary;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        switch (id) {
            case 0:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    // Skip when nothing changed since the last composition
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean ready = ((session.SessionState) primary).ready;
                        i18n.AppStrings labels = (i18n.AppStrings) this.extra;
                        // Two replace groups with different keys separate the ready and not-ready
                        // buttons. Switching session readiness replaces the subtree rather than
                        // reusing the other branch's slots.
                        if (ready) {
                            composer.startReplaceGroup(1462081031);
                            MutableState inputState = state;
                            // The send button is enabled only for non-blank input, which matches
                            // the filter in TextSubmitAction mode 0.
                            boolean enabled = !strings.StringUtils.isBlank((String) inputState.getValue());
                            composer.startReplaceGroup(-1199758766);
                            Function1 onSubmit = (Function1) secondary;
                            // Both checks run with a non-short-circuit or. Each changed call
                            // records its slot, so neither may be skipped; with a short-circuit
                            // or, the slot table would fall out of step.
                            boolean invalid = composer.changed(onSubmit) | composer.changed(inputState);
                            Object remembered = composer.rememberedValue();
                            if (invalid || remembered == runtime.Composers.EMPTY) {
                                // This uses the (state, callback) constructor, which selects
                                // trimmed submission.
                                remembered = new TextSubmitAction(inputState, onSubmit);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composer.end(false);
                            ButtonComposable.button(onClick, null, enabled, null, null, null, null, null, null,
                                    lambda.ComposableLambdas.remember(275730529, new ButtonLabel(labels, 1), composer), composer, 805306368, 506);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1462268891);
                            lambda.ComposableLambda label = lambda.ComposableLambdas.remember(-1923815240, new ButtonLabel(labels, 2), composer);
                            // While the session is not ready, the button is always disabled and
                            // wired to the stored action.
                            ButtonComposable.button((Function0) this.action, null, false, null, null, null, null, null, null, label, composer,
                                    805306368, 510);
                            composer.end(false);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The expanded flag is read from the state here, so toggling it recomposes
                        // this panel.
                        boolean expanded = (Boolean) state.getValue();
                        composer.startReplaceGroup(1092583327);
                        settings.SettingsViewModel viewModel = (settings.SettingsViewModel) secondary;
                        boolean firstChanged = composer.changed(viewModel);
                        Object remembered = composer.rememberedValue();
                        runtime.EmptyMarker empty = runtime.Composers.EMPTY;
                        // Each handler is remembered in its own group. Its cache is rebuilt only
                        // when the view model instance changes.
                        if (firstChanged || remembered == empty) {
                            remembered = new actions.ViewModelAction(viewModel, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onFirst = (Function0) remembered;
                        composer.end(false);
                        composer.startReplaceGroup(1092585087);
                        boolean secondChanged = composer.changed(viewModel);
                        Object rememberedSecond = composer.rememberedValue();
                        if (secondChanged || rememberedSecond == empty) {
                            rememberedSecond = new actions.ViewModelAction(viewModel, 5);
                            composer.updateRememberedValue(rememberedSecond);
                        }
                        Function0 onSecond = (Function0) rememberedSecond;
                        composer.end(false);
                        composer.startReplaceGroup(1092586836);
                        model.SessionController controller = (model.SessionController) this.action;
                        // The controller is compared by instance, not equality, so a new
                        // controller object always yields a fresh action.
                        boolean controllerChanged = composer.changedInstance(controller);
                        Object rememberedThird = composer.rememberedValue();
                        if (controllerChanged || rememberedThird == empty) {
                            rememberedThird = new callbacks.ControllerAction(controller, 1);
                            composer.updateRememberedValue(rememberedThird);
                        }
                        Function0 onThird = (Function0) rememberedThird;
                        // The dismiss action has no inputs to compare. It is built once on first
                        // composition and then reused for the life of this slot.
                        Object rememberedDismiss = common.ComposeHelpers.nextGroup(composer, false, 1092588445);
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = new StateAction((MutableState) this.extra, 7);
                            composer.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismiss = (Function0) rememberedDismiss;
                        composer.end(false);
                        panels.Components.SettingsPanel((AppSettings) primary, expanded, onFirst, onSecond, onThird, onDismiss, composer, 196608);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ui.EmptyModifier modifier = ui.EmptyModifier.INSTANCE;
                        FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.a;
                        // Fills the width and limits height with a size of 250, scrolling when the
                        // directory list is longer.
                        ui.Modifier scrollModifier = foundation.UiHelpers.verticalScroll(androidx.compose.foundation.layout.SizeKt.d(fillWidth, 0.0F, 250, 1), foundation.UiHelpers.rememberScrollState(composer));
                        layout.ColumnPolicy policy = layout.ColumnLayout.measurePolicy(layout.Arrangements.top, ui.Alignments.start, composer, 0);
                        int keyHash = composer.compoundKeyHash;
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        ui.Modifier materialized = ui.ComposedModifiers.materialize(composer, scrollModifier);
                        // Emit the column's layout node
                        node.UiNode.COMPANION.getClass();
                        node.NodeConstructor factory = node.NodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        runtime.Updaters.set(composer, policy, node.NodeSetters.setMeasurePolicy);
                        runtime.Updaters.set(composer, localMap, node.NodeSetters.setLocalMap);
                        node.NodeSetter keyHashSetter = node.NodeSetters.setKeyHash;
                        if (composer.inserting || !jvm.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            common.ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter);
                        }
                        runtime.Updaters.set(composer, materialized, node.NodeSetters.setModifier);
                        i18n.AppStrings labels = (i18n.AppStrings) this.extra;
                        String title = labels.workingDirTitle();
                        text.TextStyle titleStyle = ButtonComposable.textStyles(composer).caption;
                        BasicText.text(title, null, ButtonComposable.colors(composer).mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                titleStyle, composer, 0, 0, 65530);
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, 6));
                        String directory = ((Conversation) primary).workingDirectory;
                        // A blank working directory is shown as the workspace root label instead
                        // of an empty path.
                        String current = "当前：" + String.valueOf(strings.StringUtils.isBlank(directory)
                                ? "（工作空间根目录）" : directory);
                        text.TextStyle currentStyle = ButtonComposable.textStyles(composer).caption;
                        BasicText.text(current, null, ButtonComposable.colors(composer).accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                                currentStyle, composer, 0, 3072, 57338);
                        float gap = 8;
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, gap));
                        String customLabel = labels.customDirLabel();
                        text.TextStyle labelStyle = ButtonComposable.textStyles(composer).label;
                        BasicText.text(customLabel, null, ButtonComposable.colors(composer).contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 0, 0, 65530);
                        float smallGap = 3;
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, smallGap));
                        MutableState inputState = (MutableState) secondary;
                        String value = (String) inputState.getValue();
                        text.TextStyle inputStyle = ButtonComposable.textStyles(composer).caption;
                        composer.startReplaceGroup(1369053335);
                        // This handler captures only the input state and is never rebuilt after
                        // the first composition.
                        Object remembered = composer.rememberedValue();
                        runtime.EmptyMarker empty = runtime.Composers.EMPTY;
                        if (remembered == empty) {
                            remembered = new ErrorMapper(inputState, 19);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onValueChange = (Function1) remembered;
                        composer.end(false);
                        material3.TextInput.textField(value, onValueChange, fillWidth, false, false, inputStyle, null,
                                lambda.ComposableLambdas.remember(-1476717668, new FieldPlaceholder(labels, 8), composer), null, null, null, null, null, false,
                                null, null, null, true, 0, 0, null, null, null, composer, 12583344, 12582912, 0, 8257368);
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, 4));
                        String customButton = labels.customDirLabel();
                        boolean inputBlank = strings.StringUtils.isBlank((String) inputState.getValue());
                        MutableState selectedState = state;
                        // The typed directory counts as selected when its path is the current one
                        boolean customSelected = !inputBlank
                                && jvm.Intrinsics.areEqual((String) selectedState.getValue(), "progress/" + foundation.UiHelpers.slug((String) inputState.getValue()));
                        composer.startReplaceGroup(1369072574);
                        boolean selectedChanged = composer.changed(selectedState);
                        Object rememberedCustom = composer.rememberedValue();
                        // The custom path action is keyed on the selected state only. A changed
                        // input state instance would keep the old action.
                        if (selectedChanged || rememberedCustom == empty) {
                            rememberedCustom = new paths.CustomPathAction(inputState, selectedState, 1);
                            composer.updateRememberedValue(rememberedCustom);
                        }
                        Function0 onCustom = (Function0) rememberedCustom;
                        composer.end(false);
                        panels.Components.ActionButton(customButton, customSelected, onCustom, composer, 0, 0);
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, 10));
                        String existingLabel = labels.existingDirsLabel();
                        text.TextStyle existingStyle = ButtonComposable.textStyles(composer).label;
                        BasicText.text(existingLabel, null, ButtonComposable.colors(composer).contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                existingStyle, composer, 0, 0, 65530);
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, smallGap));
                        State directories = (MutableState) this.action;
                        // Separate replace groups for the empty and non-empty list keep the
                        // placeholder text and the list items from sharing slots.
                        if (((List) directories.getValue()).isEmpty()) {
                            composer.startReplaceGroup(-507870527);
                            String emptyText = labels.noDirsLabel();
                            text.TextStyle emptyStyle = ButtonComposable.textStyles(composer).caption;
                            BasicText.text(emptyText, null, ButtonComposable.colors(composer).mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, emptyStyle, composer, 0, 0, 65530);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-507611677);
                            for (String name : (List<String>) directories.getValue()) {
                                // Each directory entry maps to a progress/ path. Selection
                                // compares that full path, so the list and the custom entry use
                                // the same format.
                                String path = common.ComposeHelpers.concat("progress/", name);
                                boolean selected = jvm.Intrinsics.areEqual((String) selectedState.getValue(), path);
                                // Inside the loop the same group key repeats, so items are matched
                                // by position. Reordering the list rebuilds the remembered actions
                                // when paths change.
                                composer.startReplaceGroup(459868506);
                                // Both checks always run, again with a non-short-circuit or, to
                                // keep slot order fixed.
                                boolean pathChanged = composer.changed(selectedState) | composer.changed(path);
                                Object rememberedPath = composer.rememberedValue();
                                if (pathChanged || rememberedPath == empty) {
                                    rememberedPath = new picker.PathAction(path, selectedState, 2);
                                    composer.updateRememberedValue(rememberedPath);
                                }
                                Function0 onSelect = (Function0) rememberedPath;
                                composer.end(false);
                                foundation.UiHelpers.SelectableOption(name, selected, onSelect, composer, 0);
                                layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, smallGap));
                            }
                            composer.end(false);
                        }
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, gap));
                        String rootLabel = labels.rootDirLabel();
                        // A blank selection means the root directory, so root is shown as selected
                        // when no path is chosen.
                        boolean rootSelected = strings.StringUtils.isBlank((String) selectedState.getValue());
                        composer.startReplaceGroup(1369117752);
                        boolean rootChanged = composer.changed(selectedState);
                        Object rememberedRoot = composer.rememberedValue();
                        if (rootChanged || rememberedRoot == empty) {
                            rememberedRoot = new StateAction(selectedState, 28);
                            composer.updateRememberedValue(rememberedRoot);
                        }
                        Function0 onRoot = (Function0) rememberedRoot;
                        composer.end(false);
                        foundation.UiHelpers.SelectableOption(rootLabel, rootSelected, onRoot, composer, 0);
                        // Closes the column node opened at the start of this body.
                        composer.end(true);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ui.Modifier panelModifier = panels.Components.panelModifier(composer, androidx.compose.foundation.layout.SizeKt.a);
                        CompositionLocal colorsLocal = material3.LocalThemeColors.LOCAL;
                        ui.Modifier background = androidx.compose.foundation.BackgroundKt.a(panelModifier, ((material3.ThemeColors) composer.consume(colorsLocal)).panelColor, shape.Shapes.DEFAULT);
                        ui.VerticalAlignment centerVertically = ui.Alignments.centerVertically;
                        layout.RowPolicy policy = layout.RowLayout.measurePolicy(layout.Arrangements.start, centerVertically, composer, 48);
                        int keyHash = composer.compoundKeyHash;
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        ui.Modifier materialized = ui.ComposedModifiers.materialize(composer, background);
                        // Emit the row's layout node
                        node.UiNode.COMPANION.getClass();
                        node.NodeConstructor factory = node.NodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        runtime.Updaters.set(composer, policy, node.NodeSetters.setMeasurePolicy);
                        runtime.Updaters.set(composer, localMap, node.NodeSetters.setLocalMap);
                        node.NodeSetter keyHashSetter = node.NodeSetters.setKeyHash;
                        if (composer.inserting || !jvm.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            common.ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter);
                        }
                        runtime.Updaters.set(composer, materialized, node.NodeSetters.setModifier);
                        int count = ((List) primary).size();
                        i18n.AppStrings labels = (i18n.AppStrings) this.extra;
                        // Size is shown in whole kilobytes using integer division. For example,
                        // 3000 bytes shows as 2 KB, and anything under 1024 shows as 0 KB.
                        String summary = count + " " + labels.itemsUnit() + " · " + ((Number) state.getValue()).longValue() / 1024
                                + " KB";
                        text.TextStyle captionStyle = ((TextStyles) composer.consume(LocalTextStyles.LOCAL)).caption;
                        long mutedColor = ((material3.ThemeColors) composer.consume(colorsLocal)).mutedColor;
                        ui.Modifier weight = layout.RowWeight.weight();
                        float padding = 6;
                        BasicText.text(summary, androidx.compose.foundation.layout.PaddingKt.h(weight, padding, 0.0F, 2), mutedColor, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65528);
                        // The clear button sits in a group that is always opened, even when
                        // hidden. This keeps the row's slot structure the same whether or not the
                        // button appears.
                        composer.startReplaceGroup(-148791977);
                        if (!((List) ((MutableState) secondary).getValue()).isEmpty()) {
                            String clearLabel = labels.clearLabel();
                            composer.startReplaceGroup(-148789596);
                            Object remembered = composer.rememberedValue();
                            // The clear action is built once and only toggles the captured state.
                            // It never clears the list directly.
                            if (remembered == runtime.Composers.EMPTY) {
                                remembered = new dialogs.ToggleAction((MutableState) this.action, 7);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClear = (Function0) remembered;
                            composer.end(false);
                            panels.Components.ActionButton(clearLabel, false, onClear, composer, 384, 2);
                            layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.j(padding));
                        }
                        composer.end(false);
                        // Closes the row node opened above; it must pair with startReusableNode.
                        composer.end(true);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
