package app.ui.agent;

import app.changelog.PendingApproval;
import app.changelog.PromptPreset;
import app.changelog.PromptPresets;
import app.strings.AgentViewModel;

import app.ui.base.BasicText;
import app.ui.base.ColorScheme;
import app.ui.base.LocalColorScheme;
import app.ui.base.LocalContentColor;
import app.ui.base.ShapeSet;
import app.ui.base.TextColorHolder;
import app.ui.base.ThemeProvider;
import app.ui.runtime.Composer;
import app.ui.runtime.ComposeDefaults;
import app.ui.runtime.ComposeLayoutNode;
import app.ui.runtime.ComposeUpdaters;
import app.ui.runtime.CompositionLocalKey;
import app.ui.runtime.EmptyMarker;
import app.ui.runtime.MutableState;
import app.ui.runtime.ProviderState;
import app.ui.chat.ChatComposables;
import app.ui.lambda.ComposableLambda;
import app.ui.layout.Arrangement;
import app.ui.layout.ColumnLayout;
import app.ui.layout.Arrangements;
import app.ui.layout.MeasurePolicy;
import app.ui.modifier.Alignment;
import app.ui.modifier.Alignments;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierApplier;
import app.ui.modifier.ModifierCompanion;
import app.ui.node.ComposeNodeBlock;
import app.ui.node.ComposeNodeInternals;
import app.ui.node.ComposeNodeKt;
import app.ui.node.NodeFactory;
import app.ui.text.TextStyle;
import ui.theme.ThemeKt;
import ui.theme.TypographyDefaults;
import app.util.ShellHints;
import app.util.StateSaver;
import app.network.RequestBodies;
import app.json.JsonBuilderKt;
import app.core.ArrayStack;
import app.navigation.BackStack;
import app.sync.AppContainer;
import app.ui.messages.PopAction;

import androidx.compose.foundation.layout.FillElement;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content lambda whose holder and flow fields change type by kind. Kind 0 uses an AgentViewModel
 * and a PendingApproval, kind 1 two MutableStates, kind 2 a TextColorHolder and a
 * ComposableLambda, and any other kind an AppContainer and a MutableState of AppSettings. A
 * mismatched pairing fails at the cast.
 */
public final class ProviderListContent implements Function2 {
    public final int kind;
    public final Object holder;
    public final Object flow;

    public ProviderListContent(int id, Object obj1, Object obj2) {
        this.kind = id;
        this.holder = obj1;
        this.flow = obj2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int kind = this.kind;
        switch (kind) {
            case 0:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(Arrangements.Top, Alignments.CenterHorizontal, composer, 0);
                    int compoundKeyHash = composer.compoundKeyHash;
                    ComposeLayoutNode scope = composer.currentCompositionLocalScope();
                    Modifier columnMod = ModifierApplier.materialize(composer, modifier);

                    ComposeNodeInternals.INSTANCE.getClass();
                    NodeFactory constructor = ComposeNodeKt.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdaters.set(composer, columnPolicy, ComposeNodeKt.SetMeasurePolicy);
                    ComposeUpdaters.set(composer, scope, ComposeNodeKt.SetDensity);
                    ComposeNodeBlock block = ComposeNodeKt.SetBlock;
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), (Object) compoundKeyHash)) {
                        ShellHints.updateCompositeKey(compoundKeyHash, composer, compoundKeyHash, block);
                    }
                    ComposeUpdaters.set(composer, columnMod, ComposeNodeKt.SetModifier);

                    String nameText = ((AgentViewModel) holder).headerText();
                    CompositionLocalKey styleKey = LocalColorScheme.key;
                    TextStyle captionStyle = ((ColorScheme) composer.consume(styleKey)).captionStyle;
                    BasicText.Text(nameText, null, ((TextColorHolder) composer.consume(LocalContentColor.key)).accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                    // The approval's tool name is shown in the body style under the accent-colored
                    // header.
                    PendingApproval approval = (PendingApproval) flow;
                    TextStyle bodyStyle = ((ColorScheme) composer.consume(styleKey)).bodyStyle;
                    BasicText.Text(approval.toolName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65534);
                    composer.endGroup(true);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Arrangement.Vertical arrangement = Arrangements.Top;
                    Alignment alignment = Alignments.CenterHorizontal;
                    // A scrollable preset list with a fixed height of 200.
                    Modifier presetsModifier = RequestBodies.verticalScroll(androidx.compose.foundation.layout.SizeKt.d(ModifierCompanion.INSTANCE, 0.0f, 200, 1), RequestBodies.rememberScrollState(composer));

                    MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(arrangement, alignment, composer, 0);
                    int compoundKeyHash = composer.compoundKeyHash;
                    ComposeLayoutNode scope = composer.currentCompositionLocalScope();
                    Modifier presetsMod = ModifierApplier.materialize(composer, presetsModifier);

                    ComposeNodeInternals.INSTANCE.getClass();
                    NodeFactory constructor = ComposeNodeKt.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdaters.set(composer, columnPolicy, ComposeNodeKt.SetMeasurePolicy);
                    ComposeUpdaters.set(composer, scope, ComposeNodeKt.SetDensity);
                    ComposeNodeBlock block = ComposeNodeKt.SetBlock;
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), (Object) compoundKeyHash)) {
                        ShellHints.updateCompositeKey(compoundKeyHash, composer, compoundKeyHash, block);
                    }
                    ComposeUpdaters.set(composer, presetsMod, ComposeNodeKt.SetModifier);

                    composer.startReplaceableGroup(-1168191807);
                    for (PromptPreset preset : (List<PromptPreset>) PromptPresets.presets) {
                        FillElement fillWidth = androidx.compose.foundation.layout.SizeKt.a;
                        composer.startReplaceableGroup(-515734600);
                        // The holder is read as the state of the active Provider, and flow as a
                        // second MutableState passed to the handler.
                        ProviderState providerState = (MutableState) holder;
                        boolean changed = composer.changed(providerState) | composer.changed(preset);
                        Object nextSlot = composer.nextSlot();
                        EmptyMarker empty = ComposeDefaults.Empty;
                        if (changed || nextSlot == empty) {
                            // Handler code 5 carries the preset and both states. The handler is
                            // rebuilt only when the provider state or the preset changes.
                            nextSlot = new ProviderActionHandler(5, preset, providerState, (MutableState) this.flow);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 selectAction = (Function0) nextSlot;
                        composer.endGroup(false);

                        Modifier clickableMod = androidx.compose.foundation.layout.PaddingKt.h(JsonBuilderKt.clickable(fillWidth, true, ChatComposables.rememberClickAction(selectAction, composer, 0)), 0.0f, 7, 1);
                        MeasurePolicy rowPolicy = ColumnLayout.columnPolicy(Arrangements.Top, alignment, composer, 0);
                        int rowHash = composer.compoundKeyHash;
                        ComposeLayoutNode rowScope = composer.currentCompositionLocalScope();
                        Modifier materializedRowModifier = ModifierApplier.materialize(composer, clickableMod);

                        ComposeNodeInternals.INSTANCE.getClass();
                        NodeFactory rowConstructor = ComposeNodeKt.Constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUpdaters.set(composer, rowPolicy, ComposeNodeKt.SetMeasurePolicy);
                        ComposeUpdaters.set(composer, rowScope, ComposeNodeKt.SetDensity);
                        ComposeNodeBlock rowBlock = ComposeNodeKt.SetBlock;
                        if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), (Object) rowHash)) {
                            ShellHints.updateCompositeKey(rowHash, composer, rowHash, rowBlock);
                        }
                        ComposeUpdaters.set(composer, materializedRowModifier, ComposeNodeKt.SetModifier);

                        String nameText = preset.name;
                        CompositionLocalKey styleKey = LocalColorScheme.key;
                        TextStyle nameStyle = ((ColorScheme) composer.consume(styleKey)).labelStyle;
                        // The active provider is read from state on every row. A null value fails
                        // here at the id access.
                        String activeProviderId = ((Provider) providerState.getValue()).id;

                        long nameColor;
                        // A preset counts as active when its id equals the provider id. Comparing
                        // with equals, not identity, lets distinct but equal strings match.
                        if (preset.id.equals(activeProviderId)) {
                            composer.startReplaceableGroup(1698171695);
                            nameColor = ((TextColorHolder) composer.consume(LocalContentColor.key)).color;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceableGroup(1698281869);
                            nameColor = ((TextColorHolder) composer.consume(LocalContentColor.key)).disabledColor;
                            composer.endGroup(false);
                        }
                        BasicText.Text(nameText, null, nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65530);

                        String descText = preset.description;
                        TextStyle descStyle = ((ColorScheme) composer.consume(styleKey)).captionStyle;
                        long descColor = ((TextColorHolder) composer.consume(LocalContentColor.key)).secondaryColor;
                        // The description is limited to 2 lines. The extra mask 3120 and the
                        // cleared bits in 55290 pass overflow and max-line values explicitly
                        // instead of the defaults.
                        BasicText.Text(descText, null, descColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, descStyle, composer, 0, 3120, 55290);

                        composer.endGroup(true);
                    }
                    // Closes the loop group (no node) and then the column node.
                    composer.endGroup(false);
                    composer.endGroup(true);
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ColorScheme typography = TypographyDefaults.typography;
                    ShapeSet shapes = ThemeKt.shapeSizes;
                    ComposableLambda content = (ComposableLambda) flow;
                    // Provides the color holder, shape sizes and typography around the supplied
                    // content. Mask 432 marks the three later arguments as static.
                    ThemeProvider.ProvideTheme((TextColorHolder) holder, shapes, typography, content, composer, 432);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppSettings appSettings = (AppSettings) ((MutableState) flow).getValue();
                    composer.startReplaceableGroup(-315933795);
                    // No inputs are given, so the saved stack is never reset by key changes. It is
                    // restored only through the saver.
                    Object[] inputs = new Object[0];
                    BackStack.Companion.getClass();
                    StateSaver saver = BackStack.defaultStackConfig;
                    composer.startReplaceableGroup(-198354682);
                    Object nextSlot = composer.nextSlot();
                    if (nextSlot == ComposeDefaults.Empty) {
                        // The initializer is remembered once, when the slot is empty, and never
                        // rebuilt.
                        nextSlot = new PopAction(17);
                        composer.updateRememberedValue(nextSlot);
                    }
                    Function0 init = (Function0) nextSlot;
                    composer.endGroup(false);
                    ArrayStack savedStack = (ArrayStack) ChatComposables.rememberSaveableValue(inputs, saver, init, composer, 3072, 4);
                    composer.startReplaceableGroup(-198352271);
                    Object backStackNode = composer.nextSlot();
                    // The BackStack wraps the saved ArrayStack once. A later, different savedStack
                    // would not replace it, because this slot is keyed on nothing.
                    if (backStackNode == ComposeDefaults.Empty) {
                        backStackNode = new BackStack(savedStack);
                        composer.updateRememberedValue(backStackNode);
                    }
                    BackStack backStack = (BackStack) backStackNode;
                    composer.endGroup(false);
                    composer.endGroup(false);
                    RequestBodies.AppScreen((AppContainer) holder, appSettings, backStack, composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
