/*
 * Renders one of three composable bodies, chosen by the constructor that built it: a scrolling
 * list of agent modes with the current mode highlighted and a tool-policy title at the end, a
 * column of approval buttons, or a single submit button. Each invoke copies the fields into
 * locals, then either skips when Compose reports unchanged input or emits its nodes. Click
 * handlers are cached in the composer's remembered slots and rebuilt only when the values they
 * capture change. The same handler instances therefore survive recomposition while onSelect and
 * the captured item stay the same.
 */
package app.ui.agent;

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
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import foundation.Clickables;
import foundation.UiHelpers;
import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;

import app.changelog.PendingApproval;
import app.strings.AgentViewModel;
import com.jalraren.domain.model.AgentMode;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import app.ui.chat.ChatComposables;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;

/**
 * Content lambda with three layouts, chosen by the constructor that was used. Kind 0 takes a
 * AgentMode as state, kind 1 a PendingApproval, and kind 2 a MutableState. Each branch casts
 * state to the type its constructor stored, so kind and state must stay paired.
 */
public final class AgentSettingsContent implements Function2 {
    /**
     * Picks the branch in invoke. The constructors only ever set 0, 1 or 2, and any other value
     * would fall to the submit-button branch.
     */
    public final int kind;
    /**
     * Supplies the label strings in kinds 0 and 1, and is handed to the button content lambda in
     * kind 2.
     */
    public final AgentViewModel viewModel;
    /**
     * Captured by every click handler built here: with the tapped mode in kind 0, with a fixed
     * integer 1 to 4 per button in kind 1, and with the state in kind 2.
     */
    public final Function1 onSelect;
    /**
     * Holds the currently selected AgentMode, the PendingApproval being decided, or the
     * MutableState read by the submit action, depending on kind.
     */
    public final Object state;

    // Kind 0: selectable list of message sources
    public AgentSettingsContent(AgentViewModel agentViewModel, Function1 function1, AgentMode messageSource) {
        kind = 0;
        viewModel = agentViewModel;
        onSelect = function1;
        state = messageSource;
    }

    // Kind 1: action buttons for a pending approval
    public AgentSettingsContent(PendingApproval pendingApproval, AgentViewModel agentViewModel, Function1 function1) {
        // The constructors take the same three kinds of argument in different orders, so the
        // overload that is called, not a separate flag, fixes the kind.
        kind = 1;
        state = pendingApproval;
        viewModel = agentViewModel;
        onSelect = function1;
    }

    // Kind 2: button that submits the text state
    public AgentSettingsContent(Function1 function1, MutableState mutableState, AgentViewModel agentViewModel) {
        kind = 2;
        onSelect = function1;
        state = mutableState;
        viewModel = agentViewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        Unit unit = Unit.INSTANCE;
        AgentViewModel viewModel = this.viewModel;
        // rememberedValue returns this sentinel for a slot that has never been written, so
        // comparing against it detects the first composition of each cached handler.
        Object empty = Composer.Companion.getEmpty();
        Object state = this.state;
        Function1 onSelect = this.onSelect;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the previous output is kept and nothing is emitted.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    // The list sits in a height-constrained column that scrolls vertically. Its
                    // scroll state starts at 0 and is remembered, so the scroll position survives
                    // recomposition.
                    androidx.compose.ui.Modifier verticalScroll = UiHelpers.verticalScroll(Sizes.heightIn(modifier, 0.0f, 240, 1), ScrollKt.rememberScrollState(0, composer, 0, 1));
                    androidx.compose.foundation.layout.Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    androidx.compose.ui.Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
                    // The key hash, composition locals and materialized modifier are captured
                    // before the node starts, because the updaters below write them onto that
                    // node.
                    int compoundHash = composer.getCompoundKeyHash();
                    CompositionLocalMap density = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, verticalScroll);

                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // A new layout node is created on first insertion, and the existing node at
                    // this position is reused otherwise. The endNode at the end of this branch
                    // closes it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, density, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is stored and applied only on insertion or when it differs from the
                    // remembered copy, so a recomposition that leaves it unchanged skips the
                    // setter.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) compoundHash)) {
                        composer.updateRememberedValue(Integer.valueOf(compoundHash)); composer.apply(Integer.valueOf(compoundHash), block);
                    }
                    Updaters.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());

                    // Wraps the whole loop in a group, so a change in the number of rows stays
                    // contained within it.
                    composer.startReplaceableGroup(-915874463);
                    // Emits one clickable row per entry, in iteration order. With no entries, the
                    // column holds only the spacer and the title.
                    for (AgentMode source : (Iterable<AgentMode>) AgentMode.all) {
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        composer.startReplaceableGroup(1555628920);
                        // Using | instead of || makes both changed calls run every time, so the
                        // composer reads its slots in the same order on each recomposition.
                        boolean changed = composer.changed(onSelect) | composer.changed(source);
                        Object nextSlot = composer.rememberedValue();
                        // A new ActionRunner is built only on first composition or when onSelect
                        // or this row's mode changed. Otherwise the remembered instance is reused.
                        if (changed || nextSlot == empty) {
                            nextSlot = new ActionRunner(1, onSelect, source);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 action = (Function0) nextSlot;
                        composer.endReplaceGroup();

                        // Each row fills the width, is enabled and clickable through the
                        // remembered click action, and is padded. The row is itself a column
                        // holding a label and a description.
                        androidx.compose.ui.Modifier clickableRow = Paddings.padding(Clickables.clickable(fillWidth, true, ChatComposables.rememberClickAction(action, composer, 0)), 0.0f, 6, 1);
                        androidx.compose.ui.layout.MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 0);
                        int rowHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowDensity = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, clickableRow);

                        ComposeUiNode.Companion.getClass();
                        Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, rowDensity, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 rowBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) rowHash)) {
                            composer.updateRememberedValue(Integer.valueOf(rowHash)); composer.apply(Integer.valueOf(rowHash), rowBlock);
                        }
                        Updaters.set(composer, materializedRowModifier, ComposeUiNode.Companion.getSetModifier());

                        String label = source.label;
                        CompositionLocal labelKey = TypographyKt.getLocalTypography();
                        TextStyle labelStyle = ((Typography) composer.consume(labelKey)).getLabelMedium();
                        long labelColor;
                        // Selection is tested by identity against the state mode. For example, if
                        // state holds the second mode, only the second row's label gets the
                        // primary color, and every other row gets onSurface.
                        if (source == (AgentMode) state) {
                            // Each color branch has its own group key, so the theme lookups in one
                            // branch never share slots with the other when the selection moves.
                            composer.startReplaceableGroup(777015870);
                            labelColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(777118108);
                            labelColor = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            composer.endReplaceGroup();
                        }
                        BasicText.text(label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);

                        TextStyle detailStyle = ((Typography) composer.consume(labelKey)).getBodySmall();
                        long detailColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        // The description is shown under the label in bodySmall, using
                        // onSurfaceVariant whatever the selection.
                        BasicText.text(source.description, null, detailColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530);

                        // Closes this row's node before the next iteration starts its own.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();

                    // The spacer and policy title are emitted inside the scrolling column, after
                    // every row, so they scroll with the list.
                    SpacerKt.Spacer(Sizes.height(modifier, 4), composer, 0);
                    String sectionTitle = this.viewModel.toolPolicyLabel();
                    TextStyle sectionTitleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    BasicText.text(sectionTitle, null, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionTitleStyle, composer, 0, 0, 65530);
                    // Closes the outer scrolling column opened before the loop.
                    composer.endNode();
                }
                return unit;
            case 1:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
                    // Kind 1 stacks its buttons in a full-width column with spacing between them
                    // and centered horizontally.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(4), Alignment.Companion.getCenterHorizontally(), composer, 6);
                    int compoundHash = composer.getCompoundKeyHash();
                    CompositionLocalMap density = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);

                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, density, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) compoundHash)) {
                        composer.updateRememberedValue(Integer.valueOf(compoundHash)); composer.apply(Integer.valueOf(compoundHash), block);
                    }
                    Updaters.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());

                    // The first button depends on the approval. A session-scoped approval shows
                    // the allowSessionLabel button with choice 1, and any other approval shows the
                    // alwaysAllowLabel button with choice 2. Allow-once (3) and deny (4) always
                    // follow, so the column always has three buttons.
                    boolean sessionScoped = ((PendingApproval) state).sessionScoped;
                    if (sessionScoped) {
                        // The two alternatives use distinct group keys, so switching between them
                        // replaces the remembered handler instead of reusing the other button's
                        // handler.
                        composer.startReplaceableGroup(-1275338011);
                        String startLabel = viewModel.allowSessionLabel();
                        composer.startReplaceableGroup(928693572);
                        // Only onSelect is tracked because the choice number is fixed for this
                        // button. The handler is rebuilt only when the callback changes.
                        boolean changed = composer.changed(onSelect);
                        Object nextSlot = composer.rememberedValue();
                        if (changed || nextSlot == empty) {
                            nextSlot = new PermissionChoiceAction(1, onSelect);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 startAction = (Function0) nextSlot;
                        composer.endReplaceGroup();
                        ChatComposables.SettingsButton(startLabel, true, false, startAction, composer, 48, 4);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(-1275154553);
                        String stopLabel = viewModel.alwaysAllowLabel();
                        composer.startReplaceableGroup(928699459);
                        boolean changed = composer.changed(onSelect);
                        Object nextSlot = composer.rememberedValue();
                        if (changed || nextSlot == empty) {
                            nextSlot = new PermissionChoiceAction(2, onSelect);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 stopAction = (Function0) nextSlot;
                        composer.endReplaceGroup();
                        ChatComposables.SettingsButton(stopLabel, true, false, stopAction, composer, 48, 4);
                        composer.endReplaceGroup();
                    }

                    // The allow-once button is emitted in both cases, with its own remembered
                    // handler for choice 3.
                    String resetLabel = viewModel.allowOnceLabel();
                    composer.startReplaceableGroup(928704341);
                    boolean resetChanged = composer.changed(onSelect);
                    Object resetNext = composer.rememberedValue();
                    if (resetChanged || resetNext == empty) {
                        resetNext = new PermissionChoiceAction(3, onSelect);
                        composer.updateRememberedValue(resetNext);
                    }
                    Function0 resetAction = (Function0) resetNext;
                    composer.endReplaceGroup();
                    ChatComposables.SettingsButton(resetLabel, false, false, resetAction, composer, 0, 6);

                    // The deny button comes last and carries choice 4.
                    String cancelLabel = viewModel.denyLabel();
                    composer.startReplaceableGroup(928707471);
                    boolean cancelChanged = composer.changed(onSelect);
                    Object cancelNext = composer.rememberedValue();
                    if (cancelChanged || cancelNext == empty) {
                        cancelNext = new PermissionChoiceAction(4, onSelect);
                        composer.updateRememberedValue(cancelNext);
                    }
                    Function0 cancelAction = (Function0) cancelNext;
                    composer.endReplaceGroup();
                    ChatComposables.SettingsButton(cancelLabel, false, true, cancelAction, composer, 384, 2);
                    // Closes the button column.
                    composer.endNode();
                }
                return unit;
            default:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(1430322526);
                    // The submit handler captures both onSelect and the state object and is
                    // rebuilt when either changes. Both changed calls always run because | is
                    // used.
                    boolean changed = composer.changed(onSelect) | composer.changed((MutableState) state);
                    Object nextSlot = composer.rememberedValue();
                    if (changed || nextSlot == empty) {
                        nextSlot = new TextSubmitAction(onSelect, (MutableState) state);
                        composer.updateRememberedValue(nextSlot);
                    }
                    Function0 composerAction = (Function0) nextSlot;
                    composer.endReplaceGroup();
                    // The button's content is a remembered composable lambda around
                    // TextButtonContent built from the view model. The lambda object therefore
                    // stays stable across recompositions while its body is refreshed.
                    ButtonKt.Button(composerAction, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(666117989, true, new TextButtonContent(this.viewModel, 11), composer, 54), composer, 805306368, 510);
                }
                return unit;
        }
    }
}
