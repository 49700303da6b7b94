/*
 * Builds three composable content lambdas, one per kind, which Compose calls with a Composer and a
 * changed-flags int. Kind 0 shows a pending question with numbered option rows and, when allowed,
 * a free-text field bound to a String state. Kind 1 lists selectable models in a fixed-height lazy
 * column, or shows a none label when there are no models. Kind 2 draws a row with a send option
 * that is enabled only for non-blank text. Each click or edit callback is remembered in the
 * composition and rebuilt only when its inputs change, so recomposition reuses the same instances.
 */
package app.ui.agent;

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
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import foundation.Backgrounds;
import foundation.UiHelpers;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import app.strings.AgentViewModel;
import app.navigation.BackStack;
import app.ui.chat.ChatComposables;
import app.chat.ChatPromptBuilder;
import app.agent.tool.PendingQuestion;
import app.sync.AppContainer;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind decides how payload, valueState and onChange are cast: 0 is a PendingQuestion, a MutableState and a
 * Function1; 1 is a model List, a selected String and a Function1; 2 is an AppContainer, a MutableState
 * and a BackStack.
 */
public final class ProviderEditorContent implements Function2 {
    /**
     * Fixed by whichever constructor was used; invoke treats any value besides 0 and 1 as the kind
     * 2 row.
     */
    public final int kind;
    public final Object payload;
    /**
     * Holds a MutableState in kinds 0 and 2, but a plain String, the selected model, in kind 1.
     */
    public final Object valueState;
    public final Object onChange;
    /**
     * Supplies the none label for kind 1 and the send label for kind 2, and is passed to
     * AgentTextLambda for the kind 0 text field.
     */
    public final AgentViewModel viewModel;

    /**
     * Kind 0 reads the question from payload, the free-text state from valueState and the option
     * callback from onChange.
     */
    public ProviderEditorContent(PendingQuestion pendingQuestion, MutableState mutableState, Function1 function1, AgentViewModel agentViewModel) {
        this.kind = 0;
        this.payload = pendingQuestion;
        this.valueState = mutableState;
        this.onChange = function1;
        this.viewModel = agentViewModel;
    }

    /**
     * The back stack goes into onChange and the text state into valueState, which is where the
     * kind 2 branch reads them.
     */
    public ProviderEditorContent(AgentViewModel viewModel, AppContainer appContainer, BackStack backStack, MutableState mutableState) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.payload = appContainer;
        this.onChange = backStack;
        this.valueState = mutableState;
    }

    /**
     * Kind 1 keeps the models in payload, the selected name in valueState and the selection
     * callback in onChange.
     */
    public ProviderEditorContent(List list, AgentViewModel agentViewModel, String str, Function1 function1) {
        this.kind = 1;
        this.payload = list;
        this.viewModel = agentViewModel;
        this.valueState = str;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                // Low two bits equal to 2 mean no parameter changed; if the composer also allows
                // skipping, the whole group is skipped and nothing is redrawn.
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier.Companion modifier = Modifier.Companion;
                    // The column is full width and scrolls vertically with a remembered scroll
                    // state. Its height is bounded through Sizes.heightIn with 260, so a long
                    // option list scrolls instead of growing.
                    androidx.compose.ui.Modifier $this$surface$iv$iv = UiHelpers.verticalScroll(Sizes.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 260, 1), ScrollKt.rememberScrollState(0, $composer, 0, 1));
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy$iv$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
                    int compositeKeyHash = $composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized$iv$iv = ComposedModifierKt.materializeModifier($composer, $this$surface$iv$iv);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The layout node is created on first composition and reused afterwards; the
                    // measure policy, composition locals and modifier are pushed into it on each
                    // pass.
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Updaters.set($composer, measurePolicy$iv$iv, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set($composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered value, so an unchanged hash causes no node update.
                    if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                        $composer.updateRememberedValue(Integer.valueOf(compositeKeyHash)); $composer.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
                    }
                    Updaters.set($composer, materialized$iv$iv, ComposeUiNode.Companion.getSetModifier());
                    PendingQuestion question = (PendingQuestion) this.payload;
                    String questionText = question.question;
                    androidx.compose.ui.text.TextStyle titleStyle = ((Typography) $composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    BasicText.text(questionText, null, ThemeColors.onSurface((ColorScheme) $composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65530);
                    // This replace group wraps the option rows even when the list is empty, so the
                    // group structure is the same either way; it must be closed by the
                    // endReplaceGroup after the loop.
                    $composer.startReplaceGroup(-1314196339);
                    List options = question.options;
                    boolean empty = options.isEmpty();
                    java.lang.Object emptyMarker = Composer.Companion.getEmpty();
                    if (!empty) {
                        // The 8-unit gap appears only above a non-empty option list.
                        SpacerKt.Spacer(Sizes.height(modifier, 8), $composer, 0);
                        Iterator it = options.iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            Object item = it.next();
                            // Rows are numbered from 1: the first option shows 1 and the third
                            // shows 3.
                            int number = index + 1;
                            // The index can turn negative only through int overflow, which the
                            // Kotlin helper reports by throwing.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String option = (String) item;
                            $composer.startReplaceGroup(925369202);
                            Function1 onOptionSelected = (Function1) this.onChange;
                            // Each option's click action is remembered and rebuilt only when the
                            // callback or the option text changes; the empty marker covers the
                            // first pass, when nothing is stored yet.
                            boolean changed = $composer.changed(onOptionSelected) | $composer.changed(option);
                            Object remembered = $composer.rememberedValue();
                            if (changed || remembered == emptyMarker) {
                                remembered = new TextInputAction(option, onOptionSelected);
                                $composer.updateRememberedValue(remembered);
                            }
                            Function0 function0 = (Function0) remembered;
                            $composer.endReplaceGroup();
                            // Each row gets its number, its text and its remembered click action,
                            // followed by a 4-unit gap.
                            O2.b_2.Q(number, option, function0, $composer, 0);
                            SpacerKt.Spacer(Sizes.height(modifier, 4), $composer, 0);
                            index = number;
                        }
                    }
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(-1314180914);
                    // The text field appears only when the question allows free text, after a
                    // 6-unit gap; otherwise this replace group stays empty.
                    if (question.allowFreeText) {
                        SpacerKt.Spacer(Sizes.height(modifier, 6), $composer, 0);
                        MutableState state = (MutableState) this.valueState;
                        String value = (String) state.getValue();
                        Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        androidx.compose.ui.text.TextStyle textStyle = ((Typography) $composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        $composer.startReplaceGroup(-1314175186);
                        boolean stateChanged = $composer.changed(state);
                        Object remembered2 = $composer.rememberedValue();
                        if (stateChanged || remembered2 == emptyMarker) {
                            // ProviderFieldUpdater kind 0 stores the typed String directly in the
                            // state; it is rebuilt only when a different state object arrives.
                            remembered2 = new ProviderFieldUpdater(state, 0);
                            $composer.updateRememberedValue(remembered2);
                        }
                        Function1 onValueChange = (Function1) remembered2;
                        $composer.endReplaceGroup();
                        // The remembered composable lambda fills the placeholder slot, and the
                        // field is not single-line and shows at most 3 lines; the fixed key keeps
                        // the lambda's identity across recompositions.
                        TextFieldKt.TextField(value, onValueChange, fillElement, false, false, textStyle, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1599905741, true, new AgentTextLambda(this.viewModel, 2), $composer, 54), null, null, null, null, null, false, null, null, null, false, 3, 0, null, null, null, $composer, 12583296, 100663296, 0, 8126296);
                    }
                    $composer.endReplaceGroup();
                    // Closes the node opened by startReusableNode; every child above must be
                    // emitted before this call.
                    $composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    List models = (List) this.payload;
                    // An empty model list shows the none label in the small body style. The two
                    // branches use different replace-group keys, so switching between them
                    // replaces the content.
                    if (models.isEmpty()) {
                        $composer2.startReplaceGroup(638727564);
                        BasicText.text(this.viewModel.noneLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) $composer2.consume(TypographyKt.getLocalTypography())).getBodySmall(), $composer2, 0, 0, 65534);
                        $composer2.endReplaceGroup();
                    } else {
                        $composer2.startReplaceGroup(638844217);
                        // The list has a fixed height of 180 whatever the number of models.
                        androidx.compose.ui.Modifier listModifier = Sizes.height(Modifier.Companion, 180);
                        $composer2.startReplaceGroup(-949221446);
                        // changedInstance compares by reference, so a new list object with the
                        // same items still rebuilds the content builder.
                        boolean modelsChanged = $composer2.changedInstance(models);
                        String selected = (String) this.valueState;
                        boolean selectedChanged = modelsChanged | $composer2.changed(selected);
                        Function1 onSelect = (Function1) this.onChange;
                        boolean changed2 = selectedChanged | $composer2.changed(onSelect);
                        Object remembered3 = $composer2.rememberedValue();
                        if (changed2 || remembered3 == Composer.Companion.getEmpty()) {
                            // ChatPromptBuilder receives the models, the selected name and the
                            // callback, and serves as the LazyColumn's item content.
                            remembered3 = new ChatPromptBuilder(models, selected, onSelect);
                            $composer2.updateRememberedValue(remembered3);
                        }
                        Function1 listContent = (Function1) remembered3;
                        $composer2.endReplaceGroup();
                        LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, listContent, $composer2, 6, 254);
                        $composer2.endReplaceGroup();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    // The kind 2 row is full width, with ChatComposables.screenModifier, a
                    // surfaceContainerLow rectangle background and vertically centred children.
                    androidx.compose.ui.Modifier $this$background$iv = Backgrounds.background(ChatComposables.screenModifier($composer3, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)), ThemeColors.surfaceContainerLow((ColorScheme) $composer3.consume(ColorSchemeKt.getLocalColorScheme())), RectangleShapeKt.getRectangleShape());
                    androidx.compose.ui.Alignment.Vertical verticalAlignment$iv = Alignment.Companion.getCenterVertically();
                    androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment$iv, $composer3, 48);
                    int compositeKeyHash2 = $composer3.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = $composer3.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized$iv = ComposedModifierKt.materializeModifier($composer3, $this$background$iv);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    $composer3.startReusableNode();
                    if ($composer3.getInserting()) {
                        $composer3.createNode(nodeFactory2);
                    } else {
                        $composer3.useNode();
                    }
                    Updaters.set($composer3, rowMeasurePolicy$iv, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set($composer3, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if ($composer3.getInserting() || !Intrinsics.areEqual($composer3.rememberedValue(), compositeKeyHash2)) {
                        $composer3.updateRememberedValue(Integer.valueOf(compositeKeyHash2)); $composer3.apply(Integer.valueOf(compositeKeyHash2), setKeyHash2);
                    }
                    Updaters.set($composer3, materialized$iv, ComposeUiNode.Companion.getSetModifier());
                    String currentProviderDisplay = this.viewModel.sendLabel();
                    // A weight of 1 with fill makes the option take all the width left in the row.
                    androidx.compose.ui.Modifier modifier2 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    State state3 = (MutableState) this.valueState;
                    // Enabled only when the text has a non-whitespace character: "" and "   "
                    // disable the option, while " hi" enables it.
                    boolean isValid = !StringsKt.isBlank((String) state3.getValue());
                    $composer3.startReplaceGroup(-279640538);
                    AppContainer container = (AppContainer) this.payload;
                    // The click handler is remembered with the container instance and the back
                    // stack as keys; it is a kind 4 ProviderActionHandler, which sends with the
                    // same text state.
                    boolean containerChanged = $composer3.changedInstance(container);
                    BackStack backStack = (BackStack) this.onChange;
                    boolean changed3 = containerChanged | $composer3.changed(backStack);
                    Object remembered4 = $composer3.rememberedValue();
                    if (changed3 || remembered4 == Composer.Companion.getEmpty()) {
                        remembered4 = new ProviderActionHandler(4, container, backStack, state3);
                        $composer3.updateRememberedValue(remembered4);
                    }
                    Function0 onClick = (Function0) remembered4;
                    $composer3.endReplaceGroup();
                    ChatComposables.ProviderOption(currentProviderDisplay, modifier2, null, isValid, onClick, $composer3, 0, 4);
                    // Closes the row node opened above, after its only child.
                    $composer3.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
