package app.ui.agent;

import app.changelog.PendingApproval;
import app.strings.AgentViewModel;
import app.ui.base.BasicText;
import app.ui.base.ButtonComposable;
import app.ui.base.ColorScheme;
import app.ui.base.LocalColorScheme;
import app.ui.base.LocalContentColor;
import app.ui.base.TextColorHolder;
import app.ui.layout.Arrangements;
import app.ui.layout.SpacedArrangement;
import app.ui.layout.SpacerComposables;
import app.ui.lambda.ComposableLambdaFactory;
import app.ui.messages.MessageSource;
import app.ui.modifier.ModifierCompanion;
import app.ui.modifier.ModifierApplier;
import app.ui.runtime.Composer;
import app.ui.runtime.ComposeDefaults;
import app.ui.runtime.ComposeLayoutNode;
import app.ui.runtime.ComposeUpdaters;
import app.ui.runtime.CompositionLocalKey;
import app.ui.runtime.EmptyMarker;
import app.ui.runtime.MutableState;
import app.ui.chat.ChatComposables;
import app.ui.node.ComposeNodeBlock;
import app.ui.node.ComposeNodeKt;
import app.ui.node.ComposeNodeInternals;
import app.ui.node.NodeFactory;
import app.ui.text.TextStyle;
import app.json.JsonBuilderKt;
import app.util.ShellHints;
import app.network.RequestBodies;

import androidx.compose.foundation.layout.FillElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content lambda with three layouts, chosen by the constructor that was used. Kind 0 takes a
 * MessageSource as state, kind 1 a PendingApproval, and kind 2 a MutableState. Each branch casts
 * state to the type its constructor stored, so kind and state must stay paired.
 */
public final class AgentSettingsContent implements Function2 {
    public final int kind;
    public final AgentViewModel viewModel;
    public final Function1 onSelect;
    public final Object state;

    // Kind 0: selectable list of message sources
    public AgentSettingsContent(AgentViewModel agentViewModel, Function1 function1, MessageSource messageSource) {
        kind = 0;
        viewModel = agentViewModel;
        onSelect = function1;
        state = messageSource;
    }

    // Kind 1: action buttons for a pending approval
    public AgentSettingsContent(PendingApproval pendingApproval, AgentViewModel agentViewModel, Function1 function1) {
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
        EmptyMarker empty = ComposeDefaults.Empty;
        Object state = this.state;
        Function1 onSelect = this.onSelect;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Skips only when the two-bit changed field says the inputs are unchanged and the
                // composer permits skipping.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // A fixed-height column of 240 made vertically scrollable, so a long source
                    // list scrolls instead of growing the dialog.
                    app.ui.modifier.Modifier verticalScroll = RequestBodies.verticalScroll(androidx.compose.foundation.layout.SizeKt.d(modifier, 0.0f, 240, 1), RequestBodies.rememberScrollState(composer));
                    app.ui.layout.Arrangement.Vertical arrangement = Arrangements.Top;
                    app.ui.modifier.Alignment alignment = app.ui.modifier.Alignments.CenterHorizontal;
                    app.ui.layout.MeasurePolicy columnPolicy = app.ui.layout.ColumnLayout.columnPolicy(arrangement, alignment, composer, 0);
                    int compoundHash = composer.compoundKeyHash;
                    ComposeLayoutNode density = composer.currentCompositionLocalScope();
                    app.ui.modifier.Modifier materializedModifier = ModifierApplier.materialize(composer, verticalScroll);

                    ComposeNodeInternals.INSTANCE.getClass();
                    NodeFactory constructor = ComposeNodeKt.Constructor;
                    // Node emission order matters. A node is created on first insertion and reused
                    // on recomposition. The measure policy, density and modifier must then be set
                    // in this order so the updater slots line up between passes.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdaters.set(composer, columnPolicy, ComposeNodeKt.SetMeasurePolicy);
                    ComposeUpdaters.set(composer, density, ComposeNodeKt.SetDensity);
                    ComposeNodeBlock block = ComposeNodeKt.SetBlock;
                    // The composite key is rewritten only when inserting or when the stored hash
                    // differs, which avoids redundant node updates.
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), (Object) compoundHash)) {
                        ShellHints.updateCompositeKey(compoundHash, composer, compoundHash, block);
                    }
                    ComposeUpdaters.set(composer, materializedModifier, ComposeNodeKt.SetModifier);

                    // The whole loop sits in one replaceable group so the number of rows can
                    // change between compositions.
                    composer.startReplaceableGroup(-915874463);
                    for (MessageSource source : (Iterable<MessageSource>) MessageSource.all) {
                        FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.a;
                        composer.startReplaceableGroup(1555628920);
                        // The click action is rebuilt when either the callback or this row's
                        // source changes, or when the slot is still empty. Otherwise the
                        // remembered instance is reused, so the clickable keeps a stable lambda.
                        boolean changed = composer.changed(onSelect) | composer.changed(source);
                        Object nextSlot = composer.nextSlot();
                        if (changed || nextSlot == empty) {
                            nextSlot = new ActionRunner(1, onSelect, source);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 action = (Function0) nextSlot;
                        // The remember group closes with false because it emits no node. The row's
                        // own node group closes with true at the end of the iteration.
                        composer.endGroup(false);

                        // A full-width row with clickable padding of 6 on the vertical axis.
                        app.ui.modifier.Modifier clickableRow = androidx.compose.foundation.layout.PaddingKt.h(JsonBuilderKt.clickable(fillWidth, true, ChatComposables.rememberClickAction(action, composer, 0)), 0.0f, 6, 1);
                        app.ui.layout.MeasurePolicy rowPolicy = app.ui.layout.ColumnLayout.columnPolicy(Arrangements.Top, alignment, composer, 0);
                        int rowHash = composer.compoundKeyHash;
                        ComposeLayoutNode rowDensity = composer.currentCompositionLocalScope();
                        app.ui.modifier.Modifier materializedRowModifier = ModifierApplier.materialize(composer, clickableRow);

                        ComposeNodeInternals.INSTANCE.getClass();
                        NodeFactory rowConstructor = ComposeNodeKt.Constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUpdaters.set(composer, rowPolicy, ComposeNodeKt.SetMeasurePolicy);
                        ComposeUpdaters.set(composer, rowDensity, ComposeNodeKt.SetDensity);
                        ComposeNodeBlock rowBlock = ComposeNodeKt.SetBlock;
                        if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), (Object) rowHash)) {
                            ShellHints.updateCompositeKey(rowHash, composer, rowHash, rowBlock);
                        }
                        ComposeUpdaters.set(composer, materializedRowModifier, ComposeNodeKt.SetModifier);

                        String label = source.label;
                        CompositionLocalKey labelKey = LocalColorScheme.key;
                        TextStyle labelStyle = ((ColorScheme) composer.consume(labelKey)).labelStyle;
                        long labelColor;
                        // Identity comparison: only the source object held in state is drawn in
                        // the normal color, and every other row uses the disabled color. The two
                        // branches use distinct group keys so switching the selection replaces the
                        // group instead of reusing stale slots.
                        if (source == (MessageSource) state) {
                            composer.startReplaceableGroup(777015870);
                            labelColor = ((TextColorHolder) composer.consume(LocalContentColor.key)).color;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceableGroup(777118108);
                            labelColor = ((TextColorHolder) composer.consume(LocalContentColor.key)).disabledColor;
                            composer.endGroup(false);
                        }
                        BasicText.Text(label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);

                        TextStyle detailStyle = ((ColorScheme) composer.consume(labelKey)).captionStyle;
                        long detailColor = ((TextColorHolder) composer.consume(LocalContentColor.key)).secondaryColor;
                        BasicText.Text(source.detail, null, detailColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530);

                        // Closes the row node opened above. Each iteration must open and close
                        // exactly one node.
                        composer.endGroup(true);
                    }
                    composer.endGroup(false);

                    // A spacer of height 4 separating the list from the section title.
                    SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.SizeKt.b(modifier, 4));
                    String sectionTitle = this.viewModel.sectionTitle();
                    TextStyle sectionTitleStyle = ((ColorScheme) composer.consume(LocalColorScheme.key)).captionStyle;
                    BasicText.Text(sectionTitle, null, ((TextColorHolder) composer.consume(LocalContentColor.key)).accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionTitleStyle, composer, 0, 0, 65530);
                    // Closes the outer column node.
                    composer.endGroup(true);
                }
                return unit;
            case 1:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.a;
                    app.ui.layout.Arrangement.Horizontal arrangement = Arrangements.Default;
                    // Buttons are laid out vertically with spacing of 4.
                    app.ui.layout.MeasurePolicy columnPolicy = app.ui.layout.ColumnLayout.columnPolicy(new SpacedArrangement(4), app.ui.modifier.Alignments.CenterHorizontal, composer, 6);
                    int compoundHash = composer.compoundKeyHash;
                    ComposeLayoutNode density = composer.currentCompositionLocalScope();
                    app.ui.modifier.Modifier materializedModifier = ModifierApplier.materialize(composer, fillWidth);

                    ComposeNodeInternals.INSTANCE.getClass();
                    NodeFactory constructor = ComposeNodeKt.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdaters.set(composer, columnPolicy, ComposeNodeKt.SetMeasurePolicy);
                    ComposeUpdaters.set(composer, density, ComposeNodeKt.SetDensity);
                    ComposeNodeBlock block = ComposeNodeKt.SetBlock;
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), (Object) compoundHash)) {
                        ShellHints.updateCompositeKey(compoundHash, composer, compoundHash, block);
                    }
                    ComposeUpdaters.set(composer, materializedModifier, ComposeNodeKt.SetModifier);

                    boolean sessionScoped = ((PendingApproval) state).sessionScoped;
                    // The first button depends on the approval: session-scoped approvals show
                    // start, others show stop. Different group keys keep the two variants from
                    // sharing remembered slots.
                    if (sessionScoped) {
                        composer.startReplaceableGroup(-1275338011);
                        String startLabel = viewModel.startLabel();
                        composer.startReplaceableGroup(928693572);
                        boolean changed = composer.changed(onSelect);
                        Object nextSlot = composer.nextSlot();
                        if (changed || nextSlot == empty) {
                            // Each PermissionChoiceAction carries a distinct code, 1 start, 2
                            // stop, 3 reset, 4 cancel, which tells onSelect which choice was made.
                            // Changing a code changes the meaning of the callback.
                            nextSlot = new PermissionChoiceAction(1, onSelect);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 startAction = (Function0) nextSlot;
                        composer.endGroup(false);
                        RequestBodies.SettingsButton(startLabel, true, false, startAction, composer, 48, 4);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1275154553);
                        String stopLabel = viewModel.stopLabel();
                        composer.startReplaceableGroup(928699459);
                        boolean changed = composer.changed(onSelect);
                        Object nextSlot = composer.nextSlot();
                        if (changed || nextSlot == empty) {
                            nextSlot = new PermissionChoiceAction(2, onSelect);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 stopAction = (Function0) nextSlot;
                        composer.endGroup(false);
                        RequestBodies.SettingsButton(stopLabel, true, false, stopAction, composer, 48, 4);
                        composer.endGroup(false);
                    }

                    String resetLabel = viewModel.resetLabel();
                    composer.startReplaceableGroup(928704341);
                    boolean resetChanged = composer.changed(onSelect);
                    Object resetNext = composer.nextSlot();
                    if (resetChanged || resetNext == empty) {
                        resetNext = new PermissionChoiceAction(3, onSelect);
                        composer.updateRememberedValue(resetNext);
                    }
                    Function0 resetAction = (Function0) resetNext;
                    composer.endGroup(false);
                    // The second and third booleans differ per button. Reset passes false, false,
                    // while cancel passes false, true, and the trailing mask arguments change to
                    // match.
                    RequestBodies.SettingsButton(resetLabel, false, false, resetAction, composer, 0, 6);

                    String cancelLabel = viewModel.cancelLabel();
                    composer.startReplaceableGroup(928707471);
                    boolean cancelChanged = composer.changed(onSelect);
                    Object cancelNext = composer.nextSlot();
                    if (cancelChanged || cancelNext == empty) {
                        cancelNext = new PermissionChoiceAction(4, onSelect);
                        composer.updateRememberedValue(cancelNext);
                    }
                    Function0 cancelAction = (Function0) cancelNext;
                    composer.endGroup(false);
                    RequestBodies.SettingsButton(cancelLabel, false, true, cancelAction, composer, 384, 2);
                    composer.endGroup(true);
                }
                return unit;
            default:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(1430322526);
                    // The submit action is remembered against both the callback and the text
                    // state, so a new state object yields a new action.
                    boolean changed = composer.changed(onSelect) | composer.changed((MutableState) state);
                    Object nextSlot = composer.nextSlot();
                    if (changed || nextSlot == empty) {
                        nextSlot = new TextSubmitAction(onSelect, (MutableState) state);
                        composer.updateRememberedValue(nextSlot);
                    }
                    Function0 composerAction = (Function0) nextSlot;
                    composer.endGroup(false);
                    // The button label comes from another lambda of kind 11, keyed by 666117989 so
                    // recomposition can match it. Flag 805306368 marks the content lambda as
                    // stable.
                    ButtonComposable.Button(composerAction, null, false, null, null, null, null, null, null, ComposableLambdaFactory.composableLambda(666117989, new TextButtonContent(this.viewModel, 11), composer), composer, 805306368, 510);
                }
                return unit;
        }
    }
}
