/*
 * Content callback drawn with a ColumnScope receiver. The variant chosen at construction picks the
 * card and decides how the untyped $state and $callback fields are cast. Variant 0 draws two text
 * lines beside a copy action, 1 draws four display toggles backed by AppSettings, 2 draws one
 * toggle per prompt plugin, and any other value draws an export chip. Each branch runs the same
 * skip test on the changed flags. Each handler sits in a remember slot and is rebuilt only when
 * the values it captures change.
 */
package app.settings;

import runtime.ComposeDefaults;
import layout.SpacerComposables;
import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.ShareKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;

import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import android.content.Context;

import app.mcp.settings.SettingChangeHandler;

import app.strings.AgentViewModel;

import app.ui.agent.ActionRunner;
import app.ui.agent.ProviderActionHandler;

import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;

import java.io.File;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import runtime.Updaters;
import app.chat.ChatPromptBuilder;
import app.plugin.PluginPipeline;
import app.plugin.PromptStrategy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SettingsCardLambda implements Function3 {
    /**
     * 0, 1 and 2 select their own branches; any other value takes the default branch.
     */
    public final int $variant;
    /**
     * The type depends on $variant: MutableState of Boolean for 0, Function1 for 1 and 2, and File
     * for the default branch. A mismatch fails with ClassCastException on invoke.
     */
    public final Object $callback;
    /**
     * ClipboardManager for 0, AppSettings for 1, a Set of selected plugin names for 2, and Context
     * for the default branch.
     */
    public final Object $state;
    /**
     * Supplies every label and plugin text, and the export handler also captures it.
     */
    public final AgentViewModel $viewModel;

    public SettingsCardLambda(AgentViewModel agentViewModel, Object state, Object callback, int variant) {
        this.$variant = variant;
        this.$viewModel = agentViewModel;
        this.$state = state;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$variant;
        switch (i) {
            case 0:
                ColumnScope $this$SettingCard = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                // obj3 is the changed-flags word. For example, 18 & 17 = 16, so 18 may skip, while
                // 17 & 17 = 17 always draws.
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$SettingCard, "$this$SettingCard");
                // Masks bits 0 and 4. When the result is 16 and composer.getSkipping() is true, the branch
                // calls composer.skipToGroupEnd() and draws nothing; any other result draws the content.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Opens a Row that centers its children vertically and places them from the
                    // start edge; it holds the text column and the copy action.
                    Alignment.Vertical rowAlignmentHorizontal = Alignment.Companion.getCenterVertically();
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    MeasurePolicy rowMeasureBlocks = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignmentHorizontal, composer, 48);
                    // Key hash and composition locals are read before the node starts, then
                    // applied through Updaters once the node exists.
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier modifier$iv = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Each startReusableNode must be matched by an endNode. The Row's match is the
                    // second endNode below, after the copy action.
                    composer.startReusableNode();
                    // composer.getInserting() picks a new node through the factory; otherwise composer.useNode()
                    // reuses the existing node.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasureBlocks = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Measure policy, locals, key hash and modifier are applied to the new or
                    // reused node in this order; the column below repeats the same order.
                    Updaters.set(composer, rowMeasureBlocks, setMeasureBlocks);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updaters.set(composer, rowLocals, setLocals);
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written when composer.getInserting() is set or when the stored value
                    // differs from it.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Updaters.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, keyHashSetter);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updaters.set(composer, modifier$iv, setModifier);
                    // A weight of 1f with fill true makes the column take all Row width the copy
                    // action leaves free.
                    Modifier modifier2 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
                    // Column children stack from the top and align to the start edge.
                    MeasurePolicy colMeasureBlocks = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier2);
                    // Second reusable node, built with the same nodeFactory and setters fetched
                    // for the Row.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, colMeasureBlocks, setMeasureBlocks);
                    Updaters.set(composer, columnLocals, setLocals);
                    // Same insert-or-changed rule as the Row's key hash above.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        Updaters.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, keyHashSetter);
                    }
                    Updaters.set(composer, columnModifier, setModifier);
                    // Text style and color come from the current theme through composer.consume,
                    // so they follow theme changes.
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    ColorScheme textColorHolder = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
                    BasicText.text("Example Studio", null, ThemeColors.onSurface(textColorHolder), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                    // A 2-unit gap between the two text lines.
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 2));
                    TextStyle textStyle2 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                    ColorScheme textColorHolder2 = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
                    BasicText.text("contact@studio.example", null, ThemeColors.primary(textColorHolder2), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 6, 0, 65530);
                    // Closes the column, so the copy action below becomes the Row's second child,
                    // beside the column.
                    composer.endNode();
                    State mutableState = (MutableState) this.$callback;
                    // Reading the state during composition makes this card recompose when the flag
                    // changes. true shows copiedLabel and false shows copyLabel.
                    boolean isFolded = (Boolean) mutableState.getValue();
                    AgentViewModel agentViewModel = this.$viewModel;
                    String toggleContentDescription = isFolded ? agentViewModel.copiedLabel() : agentViewModel.copyLabel();
                    // Keyed replace group that gives the remembered click handler its own slot.
                    composer.startReplaceGroup(-1675827120);
                    ClipboardManager eventDispatcher = (ClipboardManager) this.$state;
                    boolean invalid$iv = composer.changedInstance(eventDispatcher);
                    Object it$iv = composer.rememberedValue();
                    // The handler is rebuilt when the clipboard instance changes, or on first
                    // composition while the slot still holds ComposeDefaults.Empty. mutableState
                    // is captured but is not part of the check.
                    if (invalid$iv || it$iv == ComposeDefaults.Empty) {
                        it$iv = new ActionRunner(4, eventDispatcher, mutableState);
                        composer.updateRememberedValue(it$iv);
                    }
                    Function0 onToggle = (Function0) it$iv;
                    composer.endReplaceGroup();
                    ChatComposables.TextActionRow(toggleContentDescription, false, onToggle, composer, 0, 2);
                    // Closes the Row opened above; dropping either endNode leaves the node groups
                    // unbalanced.
                    composer.endNode();
                    // A 2-unit gap below the Row, inside the card.
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 2));
                } else {
                    composer.skipToGroupEnd();
                }
                // Each branch returns Unit as the Function3 result.
                return Unit.INSTANCE;
            case 1:
                ColumnScope $this$SettingCard2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$SettingCard2, "$this$SettingCard");
                // Same skip test as variant 0.
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    String firstTitle = this.$viewModel.showReasoningLabel();
                    // The four toggles read showReasoning, autoScroll, showTokenBadge and haptics
                    // from this AppSettings. Because $state is final, new values reach the
                    // switches only through a new lambda instance.
                    AppSettings settings = (AppSettings) this.$state;
                    boolean firstChecked = settings.showReasoning;
                    // Each toggle's handler lives in its own keyed replace group, so the four
                    // remembered handlers keep separate slots.
                    composer2.startReplaceGroup(1578642687);
                    // A new $callback rebuilds the handler. Each toggle gives SettingChangeHandler
                    // a different first argument, from 4 for this one through 7 for the last.
                    boolean f = composer2.changed((Function1) this.$callback);
                    Object o = composer2.rememberedValue();
                    if (f || o == ComposeDefaults.Empty) {
                        o = new SettingChangeHandler(4, (Function1) this.$callback);
                        composer2.updateRememberedValue(o);
                    }
                    composer2.endReplaceGroup();
                    // Passes the title, no description, the current value and the remembered
                    // handler.
                    ChatComposables.ToggleSetting(firstTitle, null, firstChecked, (Function1) o, composer2, 0, 2);
                    String secondTitle = this.$viewModel.autoScrollLabel();
                    composer2.startReplaceGroup(1578648572);
                    boolean f2 = composer2.changed((Function1) this.$callback);
                    Object o2 = composer2.rememberedValue();
                    if (f2 || o2 == ComposeDefaults.Empty) {
                        o2 = new SettingChangeHandler(5, (Function1) this.$callback);
                        composer2.updateRememberedValue(o2);
                    }
                    composer2.endReplaceGroup();
                    ChatComposables.ToggleSetting(secondTitle, null, settings.autoScroll, (Function1) o2, composer2, 0, 2);
                    String thirdTitle = this.$viewModel.showTokenBadgeLabel();
                    composer2.startReplaceGroup(1578654624);
                    boolean f3 = composer2.changed((Function1) this.$callback);
                    Object o3 = composer2.rememberedValue();
                    if (f3 || o3 == ComposeDefaults.Empty) {
                        o3 = new SettingChangeHandler(6, (Function1) this.$callback);
                        composer2.updateRememberedValue(o3);
                    }
                    composer2.endReplaceGroup();
                    ChatComposables.ToggleSetting(thirdTitle, null, settings.showTokenBadge, (Function1) o3, composer2, 0, 2);
                    String fourthTitle = this.$viewModel.hapticsLabel();
                    composer2.startReplaceGroup(1578660345);
                    boolean f4 = composer2.changed((Function1) this.$callback);
                    Object o5 = composer2.rememberedValue();
                    if (f4 || o5 == ComposeDefaults.Empty) {
                        o5 = new SettingChangeHandler(7, (Function1) this.$callback);
                        composer2.updateRememberedValue(o5);
                    }
                    composer2.endReplaceGroup();
                    ChatComposables.ToggleSetting(fourthTitle, null, settings.haptics, (Function1) o5, composer2, 0, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ColumnScope $this$SettingCard3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$SettingCard3, "$this$SettingCard");
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    // Draws one toggle per entry of PluginPipeline.allPlugins, in list order; an
                    // empty list draws nothing.
                    for (PromptStrategy provider : (List<PromptStrategy>) PluginPipeline.allPlugins) {
                        String providerTitle = this.$viewModel.pluginName(provider.getName());
                        String providerDescription = this.$viewModel.pluginDescription(provider.getName());
                        String providerKey = provider.getName();
                        Set set = (Set) this.$state;
                        // A plugin is on when its name is in the set; with a set holding one name,
                        // only that plugin's switch is on.
                        boolean itemSelected = set.contains(providerKey);
                        // The same group key repeats on each pass, so groups are matched by their
                        // position in the loop.
                        composer3.startReplaceGroup(-1192007625);
                        // Bitwise | runs all three change checks on every composition, which keeps
                        // the composer's slot reads in step; || would skip the later checks once
                        // one is true. If a different plugin takes this position,
                        // changedInstance(provider) rebuilds its handler.
                        boolean invalid$iv2 = composer3.changedInstance(set) | composer3.changedInstance(provider) | composer3.changed((Function1) this.$callback);
                        Object it$iv2 = composer3.rememberedValue();
                        if (invalid$iv2 || it$iv2 == ComposeDefaults.Empty) {
                            it$iv2 = new ChatPromptBuilder(4, set, provider, (Function1) this.$callback);
                            composer3.updateRememberedValue(it$iv2);
                        }
                        composer3.endReplaceGroup();
                        // Unlike variant 1, this passes a description line, and the last argument
                        // is 0.
                        ChatComposables.ToggleSetting(providerTitle, providerDescription, itemSelected, (Function1) it$iv2, composer3, 0, 0);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ColumnScope $this$WatchScaffold = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                // Checks the receiver under the name $this$WatchScaffold.
                Intrinsics.checkNotNullParameter($this$WatchScaffold, "$this$WatchScaffold");
                if ((intValue4 & 17) != 16 || !composer4.getSkipping()) {
                    // Share icon from Icons.Filled, labelled with exportActionLabel.
                    ImageVector icon = ShareKt.getShare(Icons.Filled.INSTANCE);
                    AgentViewModel agentViewModel2 = this.$viewModel;
                    String buttonLabel = agentViewModel2.exportActionLabel();
                    composer4.startReplaceGroup(-905529477);
                    Context context = (Context) this.$state;
                    boolean changed$iv = composer4.changedInstance(context);
                    File file = (File) this.$callback;
                    // The handler captures the context, the file and the view model. It is rebuilt
                    // when any of those three instances changes, or on first composition.
                    boolean changed$iv2 = changed$iv | composer4.changedInstance(file) | composer4.changedInstance(agentViewModel2);
                    Object remembered = composer4.rememberedValue();
                    if (changed$iv2 || remembered == ComposeDefaults.Empty) {
                        remembered = new ProviderActionHandler(9, context, file, agentViewModel2);
                        composer4.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer4.endReplaceGroup();
                    // The chip's click runs the remembered ProviderActionHandler.
                    ChatComposables.toolChip(icon, buttonLabel, false, 0L, onClick, composer4, 0, 12);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
