/*
 * Renders one of four composable bodies chosen by kind. Kind 0 shows a tool-call header for a
 * pending approval. Kind 1 shows a scrolling list of prompt presets with the provider's active
 * preset highlighted. Kind 2 applies MaterialTheme around supplied content, and any other kind
 * shows the app screen over a saved back stack. The two payload fields are untyped and are cast
 * only inside the branch that uses them. The app-screen branch also sets route registrars bound to
 * its back stack on the container's repository, the first time it composes.
 */
package app.ui.agent;

import app.chat.ui.SettingsRouteRegistrar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import foundation.Clickables;
import foundation.UiHelpers;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import runtime.Updaters;

import app.changelog.PendingApproval;
import app.changelog.PromptPreset;
import app.changelog.PromptPresets;
import app.strings.AgentViewModel;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import app.ui.chat.ChatComposables;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.TextStyle;
import ui.theme.ThemeKt;
import ui.theme.TypographyDefaults;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.navigation.BackStack;
import app.sync.AppContainer;
import model.SerializerFactory;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import java.util.List;

/**
 * Content lambda whose holder and flow fields change type by kind. Kind 0 uses an AgentViewModel
 * and a PendingApproval, kind 1 two MutableStates, kind 2 a ColorScheme and a
 * ComposableLambda, and any other kind an AppContainer and a MutableState of AppSettings. A
 * mismatched pairing fails at the cast.
 */
public final class ProviderListContent implements Function2 {
    /**
     * Values above 2, and negative values, all take the app-screen branch.
     */
    public final int kind;
    /**
     * Nothing checks the payload types when the object is built. A wrong pairing only fails when
     * invoke casts it.
     */
    public final Object holder;
    public final Object flow;

    /**
     * Arguments come in kind, holder, flow order.
     */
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
                // When the low two changed bits equal 2 and the composer is skipping, the earlier
                // output is kept.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    // The header is an unmodified column with centered children.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 0);
                    int compoundKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap scope = composer.getCurrentCompositionLocalMap();
                    Modifier columnMod = ComposedModifierKt.materializeModifier(composer, modifier);

                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, scope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) compoundKeyHash)) {
                        composer.updateRememberedValue(Integer.valueOf(compoundKeyHash)); composer.apply(Integer.valueOf(compoundKeyHash), block);
                    }
                    Updaters.set(composer, columnMod, ComposeUiNode.Companion.getSetModifier());

                    // A caption from the view model is shown in primary bodySmall, and the
                    // approval's tool name follows beneath it in bodyMedium.
                    String nameText = ((AgentViewModel) holder).toolCallLabel();
                    CompositionLocal styleKey = TypographyKt.getLocalTypography();
                    TextStyle captionStyle = ((Typography) composer.consume(styleKey)).getBodySmall();
                    BasicText.text(nameText, null, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                    PendingApproval approval = (PendingApproval) flow;
                    TextStyle bodyStyle = ((Typography) composer.consume(styleKey)).getBodyMedium();
                    BasicText.text(approval.toolName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65534);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    // The preset list is height-constrained and scrolls vertically from a
                    // remembered position of 0.
                    Modifier presetsModifier = UiHelpers.verticalScroll(Sizes.heightIn(Modifier.Companion, 0.0f, 200, 1), ScrollKt.rememberScrollState(0, composer, 0, 1));

                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
                    int compoundKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap scope = composer.getCurrentCompositionLocalMap();
                    Modifier presetsMod = ComposedModifierKt.materializeModifier(composer, presetsModifier);

                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updaters.set(composer, scope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 block = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) compoundKeyHash)) {
                        composer.updateRememberedValue(Integer.valueOf(compoundKeyHash)); composer.apply(Integer.valueOf(compoundKeyHash), block);
                    }
                    Updaters.set(composer, presetsMod, ComposeUiNode.Companion.getSetModifier());

                    composer.startReplaceableGroup(-1168191807);
                    // Emits one row per preset in list order. An empty list leaves an empty
                    // scrolling column.
                    for (PromptPreset preset : (List<PromptPreset>) PromptPresets.presets) {
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        composer.startReplaceableGroup(-515734600);
                        MutableState providerState = (MutableState) holder;
                        // Using | makes both changed calls run every time, so the slot reads stay
                        // aligned. The handler is rebuilt only when the provider state object or
                        // this row's preset changes.
                        boolean changed = composer.changed(providerState) | composer.changed(preset);
                        Object nextSlot = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (changed || nextSlot == empty) {
                            // Each row's handler captures its preset and both states held by this
                            // object.
                            nextSlot = new ProviderActionHandler(5, preset, providerState, (MutableState) this.flow);
                            composer.updateRememberedValue(nextSlot);
                        }
                        Function0 selectAction = (Function0) nextSlot;
                        composer.endReplaceGroup();

                        // Each row fills the width, is clickable through the remembered action,
                        // and is padded. It is laid out as its own column.
                        Modifier clickableMod = Paddings.padding(Clickables.clickable(fillWidth, true, ChatComposables.rememberClickAction(selectAction, composer, 0)), 0.0f, 7, 1);
                        MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 0);
                        int rowHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowScope = composer.getCurrentCompositionLocalMap();
                        Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, clickableMod);

                        ComposeUiNode.Companion.getClass();
                        Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, rowScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 rowBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) rowHash)) {
                            composer.updateRememberedValue(Integer.valueOf(rowHash)); composer.apply(Integer.valueOf(rowHash), rowBlock);
                        }
                        Updaters.set(composer, materializedRowModifier, ComposeUiNode.Companion.getSetModifier());

                        String nameText = preset.name;
                        CompositionLocal styleKey = TypographyKt.getLocalTypography();
                        TextStyle nameStyle = ((Typography) composer.consume(styleKey)).getLabelMedium();
                        // Reading the provider state during composition subscribes this body to
                        // it, so changing the provider recomposes the list and moves the
                        // highlight. A null presetId matches no row.
                        String activeProviderId = ((Provider) providerState.getValue()).presetId;

                        long nameColor;
                        // A preset counts as active when its id equals the provider's preset id.
                        // Comparing with equals, not identity, lets distinct but equal strings match.
                        if (preset.id.equals(activeProviderId)) {
                            composer.startReplaceableGroup(1698171695);
                            // Example: if presetId equals the second preset's id, only the second
                            // row's name gets primary, and the rest get onSurface.
                            nameColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(1698281869);
                            nameColor = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            composer.endReplaceGroup();
                        }
                        BasicText.text(nameText, null, nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65530);

                        String descText = preset.description;
                        TextStyle descStyle = ((Typography) composer.consume(styleKey)).getBodySmall();
                        long descColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        // The description is drawn under the name in bodySmall with
                        // onSurfaceVariant, whatever the selection.
                        BasicText.text(descText, null, descColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, descStyle, composer, 0, 3120, 55290);

                        // Closes this preset's row node before the next row starts.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    // Closes the scrolling preset column.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Typography typography = TypographyDefaults.typography;
                    Shapes shapes = ThemeKt.shapeSizes;
                    ComposableLambda content = (ComposableLambda) flow;
                    // Only the color scheme varies per instance. The typography and shapes are the
                    // app's fixed theme values, and the content lambda in flow becomes the themed
                    // body.
                    MaterialThemeKt.MaterialTheme((ColorScheme) holder, shapes, typography, (Function2) content, composer, 432, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reading the settings state here makes a settings change recompose the app
                    // screen with the new value.
                    AppSettings appSettings = (AppSettings) ((MutableState) flow).getValue();
                    composer.startReplaceableGroup(-315933795);
                    Object[] inputs = new Object[0];
                    BackStack.Companion.getClass();
                    Saver saver = BackStack.defaultStackConfig;
                    composer.startReplaceableGroup(-198354682);
                    Object nextSlot = composer.rememberedValue();
                    if (nextSlot == Composer.Companion.getEmpty()) {
                        nextSlot = new SerializerFactory(17);
                        composer.updateRememberedValue(nextSlot);
                    }
                    Function0 init = (Function0) nextSlot;
                    composer.endReplaceGroup();
                    // With no inputs, rememberSaveable keeps one list through recomposition and
                    // saved-state restore, converted by BackStack's saver. The initializer is
                    // remembered once, so the same factory instance is passed every time.
                    SnapshotStateList savedStack = (SnapshotStateList) RememberSaveableKt.<SnapshotStateList>rememberSaveable(inputs, saver, (String) null, (Function0<SnapshotStateList>) init, composer, 3072, 4);
                    composer.startReplaceableGroup(-198352271);
                    Object backStackNode = composer.rememberedValue();
                    // The BackStack wraps the saved SnapshotStateList once. A later, different savedStack
                    // would not replace it, because this slot is keyed on nothing.
                    if (backStackNode == Composer.Companion.getEmpty()) {
                        // The registrars are assigned only in this first-composition branch. They
                        // stay bound to this one BackStack, and recomposition never reassigns
                        // them.
                        backStackNode = new BackStack(savedStack);
                        composer.updateRememberedValue(backStackNode);
                        // open_screen and open_file navigate through this back stack.
                        ((AppContainer) holder).todoRepository.agentCache = new SettingsRouteRegistrar((BackStack) backStackNode, 1);
                        ((AppContainer) holder).todoRepository.providerCache = new SettingsRouteRegistrar((BackStack) backStackNode, 0);
                    }
                    BackStack backStack = (BackStack) backStackNode;
                    composer.endReplaceGroup();
                    // Closes the outer group, so the saveable list and the back-stack slot stay
                    // together under one key.
                    composer.endReplaceGroup();
                    // The app screen receives the container, the current settings and the
                    // remembered back stack.
                    ChatComposables.AppScreen((AppContainer) holder, appSettings, backStack, composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
