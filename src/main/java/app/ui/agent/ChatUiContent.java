/*
 * Builds four composable bodies from a single target object: a height-capped scrolling note
 * preview with an effect caption, a one-line-style conversation title, a full-width text field
 * bound to a String state, and the app root that applies a theme built from three collected flows.
 * Each branch casts the target, reads any theme values it needs from composition locals, and emits
 * its content straight into the composer. The skip check, node emission and remembered change
 * handler follow the same Compose patterns in every layout body.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import foundation.UiHelpers;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body dispatcher: one instance serves several lambdas, and id picks which body runs.
 * The target type depends on id: 0 expects a model.Note, 1 a Conversation, 2 a MutableState
 * holding a String, and any other id a app.sync.AppContainer. A wrong pairing fails with
 * ClassCastException at the cast.
 */
public final class ChatUiContent implements Function2 {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 runs the theme-root branch.
     */
    public final int id;
    public final Object target;

    /**
     * Takes target before id and stores both as given, without checking that they match.
     */
    public ChatUiContent(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * Each branch either skips to its group end when the flags report no change and the composer
     * is skipping, or emits its content; all of them return Unit.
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
                        androidx.compose.ui.Modifier.Companion modifier = Modifier.Companion;
                        // The note column is capped at a height of 220 and scrolls beyond that;
                        // the scroll state is remembered across recompositions.
                        androidx.compose.ui.Modifier scrollModifier = UiHelpers.verticalScroll(Sizes.heightIn(modifier, 0.0F, 220, 1), ScrollKt.rememberScrollState(0, composer, 0, 1));
                        androidx.compose.ui.layout.MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        // Emit the column's layout node
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // A node is created on first insertion and reused on recomposition; its
                        // policy, locals, key hash and modifier are set before the two texts are
                        // emitted as children.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is pushed to the node only on insertion or when it differs
                        // from the remembered value.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), keyHashSetter);
                        }
                        Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        model.Note note = (model.Note) target;
                        String title = note.title;
                        // A blank title falls back to at most the first 200 characters of the
                        // content: a 500-character note with title "" shows characters 0 to 199,
                        // while a 50-character note shows all of it.
                        String shown = StringsKt.isBlank(title) ? StringsKt.take(note.content, 200) : title;
                        // The typography and color locals are looked up once and each consumed
                        // twice, for the body text and for the caption.
                        CompositionLocal stylesLocal = TypographyKt.getLocalTypography();
                        androidx.compose.ui.text.TextStyle bodyStyle = ((Typography) composer.consume(stylesLocal)).getBodyMedium();
                        CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
                        BasicText.text(shown, null, ThemeColors.onSurface((ColorScheme) composer.consume(colorsLocal)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, bodyStyle, composer, 0, 0, 65530);
                        SpacerKt.Spacer(Sizes.height(modifier, 6), composer, 0);
                        // The caption always prefixes the effect description with the fixed label; a
                        // null description shows as the text "null".
                        String effectText = "副作用：" + note.effect.description;
                        androidx.compose.ui.text.TextStyle captionStyle = ((Typography) composer.consume(stylesLocal)).getBodySmall();
                        BasicText.text(effectText, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorsLocal)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, captionStyle, composer, 0, 0, 65530);
                        // Closes the note column; it must pair with startReusableNode above.
                        composer.endNode();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String title = ((Conversation) target).title;
                        // A blank title, such as "" or " ", is replaced by a fixed placeholder
                        // string; the text uses titleSmall from the typography local.
                        BasicText.text(StringsKt.isBlank(title) ? "新对话" : title, null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 2, false, 2, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleSmall(), composer, 0, 3120, 55294);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The field shows the state's String and writes edits back through a
                        // change handler remembered per state.
                        MutableState state = (MutableState) target;
                        String value = (String) state.getValue();
                        androidx.compose.ui.text.TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        composer.startReplaceGroup(-797082896);
                        // A new change handler is built only when a different state object
                        // arrives; ordinary edits do not rebuild it.
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ProviderFieldUpdater(state, 18);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onValueChange = (Function1) remembered;
                        composer.endReplaceGroup();
                        TextFieldKt.TextField(value, onValueChange, fillWidth, false, false, bodyStyle, null, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 384, 12582912, 0, 8257496);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Collecting the three StateFlows ties each emission to recomposition of
                        // this body: a new settings value re-reads theme mode, dynamic color and
                        // font scale, and new display or layout values are passed on as they
                        // arrive.
                        app.sync.AppContainer viewModel = (app.sync.AppContainer) target;
                        State settingsState = SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.StateFlow) viewModel.settingsStateHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 1);
                        State displayState = SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.StateFlow) viewModel.themeStateHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 1);
                        State layoutState = SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.StateFlow) viewModel.uiStateHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 1);
                        // The content lambda receives the view model and the settings State object
                        // itself rather than a snapshot of its value.
                        ui.theme.ThemeKt.ApplyTheme(((AppSettings) settingsState.getValue()).themeMode, ((AppSettings) settingsState.getValue()).dynamicColor,
                                ((AppSettings) settingsState.getValue()).fontScale, (app.changelog.ModeConfig) displayState.getValue(), (app.changelog.DeviceProfile) layoutState.getValue(),
                                ComposableLambdaKt.rememberComposableLambda(-820308990, true, new ProviderListContent(3, viewModel, settingsState), composer, 54), composer, 196608);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
