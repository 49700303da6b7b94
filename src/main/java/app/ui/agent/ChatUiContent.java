package app.ui.agent;

import material3.BasicText;
import material3.LocalTextStyles;
import material3.TextStyles;

import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.State;

import androidx.compose.foundation.layout.FillElement;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body dispatcher: one instance serves several lambdas, and id picks which body runs.
 * The target type depends on id: 0 expects a model.Note, 1 a Conversation, 2 a MutableState
 * holding a String, and any other id a home.MainViewModel. A wrong pairing fails with
 * ClassCastException at the cast.
 */
public final class ChatUiContent implements Function2 {
    public final int id;
    public final Object target;

    public ChatUiContent(Object target, int id) {
        this.id = id;
        this.target = target;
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
                        ui.EmptyModifier modifier = ui.EmptyModifier.INSTANCE;
                        // The column scrolls vertically inside a size-limited box of 220, so long
                        // note text scrolls instead of growing the layout.
                        ui.Modifier scrollModifier = foundation.UiHelpers.verticalScroll(androidx.compose.foundation.layout.SizeKt.d(modifier, 0.0F, 220, 1), foundation.UiHelpers.rememberScrollState(composer));
                        layout.ColumnPolicy policy = layout.ColumnLayout.measurePolicy(layout.Arrangements.top, ui.Alignments.start, composer, 0);
                        int keyHash = composer.compoundKeyHash;
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        ui.Modifier materialized = ui.ComposedModifiers.materialize(composer, scrollModifier);
                        // Emit the column's layout node
                        node.UiNode.COMPANION.getClass();
                        node.NodeConstructor factory = node.NodeSetters.constructor;
                        // A new layout node is created only while inserting. On recomposition the
                        // existing node is reused, and only changed properties are pushed by the
                        // setters that follow.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        runtime.Updaters.set(composer, policy, node.NodeSetters.setMeasurePolicy);
                        runtime.Updaters.set(composer, localMap, node.NodeSetters.setLocalMap);
                        node.NodeSetter keyHashSetter = node.NodeSetters.setKeyHash;
                        // The key hash is written only on insert or when it differs from the
                        // remembered one. This avoids redundant node updates on every
                        // recomposition.
                        if (composer.inserting || !jvm.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            common.ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter);
                        }
                        runtime.Updaters.set(composer, materialized, node.NodeSetters.setModifier);
                        model.Note note = (model.Note) target;
                        String title = note.title;
                        // A blank title falls back to the first 200 characters of the content. A
                        // 500-character note with no title shows only its first 200.
                        String shown = strings.StringUtils.isBlank(title) ? strings.StringUtils.take(200, note.content) : title;
                        CompositionLocal stylesLocal = LocalTextStyles.LOCAL;
                        text.TextStyle bodyStyle = ((TextStyles) composer.consume(stylesLocal)).body;
                        CompositionLocal colorsLocal = material3.LocalThemeColors.LOCAL;
                        BasicText.text(shown, null, ((material3.ThemeColors) composer.consume(colorsLocal)).contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, bodyStyle, composer, 0, 0, 65530);
                        layout.Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, 6));
                        // The caption always prefixes the effect description with the fixed label,
                        // so a null description would surface as the text "null" through concat.
                        String effectText = "副作用：".concat(note.effect.description);
                        text.TextStyle captionStyle = ((TextStyles) composer.consume(stylesLocal)).caption;
                        BasicText.text(effectText, null, ((material3.ThemeColors) composer.consume(colorsLocal)).mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, captionStyle, composer, 0, 0, 65530);
                        // Closes the reusable node opened above. It must pair with
                        // startReusableNode, or the composer's group stack is left unbalanced.
                        composer.end(true);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String title = ((Conversation) target).title;
                        // A blank conversation title shows a fixed placeholder. The 2 passed in
                        // the later arguments limits the title to two lines.
                        BasicText.text(strings.StringUtils.isBlank(title) ? "新对话" : title, null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 2, false, 2, 0, null, ((TextStyles) composer.consume(LocalTextStyles.LOCAL)).title, composer, 0, 3120, 55294);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        MutableState state = (MutableState) target;
                        String value = (String) state.getValue();
                        text.TextStyle bodyStyle = ((TextStyles) composer.consume(LocalTextStyles.LOCAL)).body;
                        FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.a;
                        // The remembered change handler sits in its own replace group with a fixed
                        // key, so its slot stays stable across recompositions.
                        composer.startReplaceGroup(-797082896);
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // The handler is rebuilt only when the state object itself changes or
                        // nothing was stored yet. Otherwise the same instance is passed, so the
                        // field does not see a new callback each time.
                        if (stateChanged || remembered == runtime.Composers.EMPTY) {
                            remembered = new ErrorMapper(state, 18);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onValueChange = (Function1) remembered;
                        composer.end(false);
                        material3.TextInput.textField(value, onValueChange, fillWidth, false, false, bodyStyle, null, null, null, null, null, null, null, false,
                                null, null, null, true, 0, 0, null, null, null, composer, 384, 12582912, 0, 8257496);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    runtime.Composer composer = (runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        home.MainViewModel viewModel = (home.MainViewModel) target;
                        // All three flows are collected here, so a new value on any of them
                        // recomposes the theme and the screen below it.
                        State settingsState = flow.Flows.collectAsState(viewModel.settingsFlow, composer);
                        State displayState = flow.Flows.collectAsState(viewModel.displayFlow, composer);
                        State layoutState = flow.Flows.collectAsState(viewModel.layoutFlow, composer);
                        // Settings are read three times from the same State snapshot. Theme mode,
                        // accent colour and font scale all come from one AppSettings value.
                        theme.Themes.AppTheme(((AppSettings) settingsState.getValue()).themeMode, ((AppSettings) settingsState.getValue()).accentColor,
                                ((AppSettings) settingsState.getValue()).fontScale, (model.DisplayState) displayState.getValue(), (model.LayoutState) layoutState.getValue(),
                                lambda.ComposableLambdas.remember(-820308990, new ScreenContent(3, viewModel, settingsState), composer), composer, 196608);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
