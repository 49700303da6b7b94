/*
 * Draws the body of a settings card inside a Compose column, using one of two layouts fixed by the
 * constructor that was called. Kind 0 shows one MCP server as a row. When that server's id equals
 * the selected id, it also shows the server's details, with tools, message and loading flag taken
 * from the client state. Kind 1 shows agent rows: mode, step limit, a tools row that expands the
 * tool list, the auto-approved tools when there are any, and a final row whose action holds the
 * BackStack. Callbacks are kept in Compose remember slots, so they are rebuilt only on first
 * composition or when their inputs change.
 */
package app.mcp.settings;

import runtime.ComposeDefaults;
import layout.SpacerComposables;
import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

import app.ui.agent.ActionRunner;
import app.ui.agent.PermissionChoiceAction;
import app.ui.agent.StateUpdater;
import app.ui.chat.ChatComposables;
import androidx.compose.runtime.MutableState;
import mcp.McpClientState;
import app.navigation.BackStack;
import screens.RequestBodies;
import androidx.compose.runtime.State;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.agent.tool.Tool;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import app.ui.files.FileLambda;
import com.jalraren.domain.model.AgentMode;

// kind 0: content of an MCP server card; kind 1: content of the agent settings card.
public final class SettingCardContent implements Function3 {
    public final int kind;
    public final AgentViewModel viewModel;
    /**
     * Kind 0 stores the McpServerConfig here and kind 1 stores the AppSettings; invoke casts the
     * value back according to the kind.
     */
    public final Object config;
    /**
     * Kind 0 stores an AppContainer here, and kind 1 stores the List of Tool objects whose size
     * and entries the tools row shows.
     */
    public final Object items;
    public final Function1 onChange;
    public final String title;
    /**
     * Kind 0 stores the McpClientState here, which may be null; kind 1 stores the BackStack
     * captured by the last row's action.
     */
    public final Object state;
    /**
     * In kind 0 this holds the selected server id as a String. In kind 1 it holds a Boolean that
     * the mode row's action sets to true.
     */
    public final MutableState selection;
    /**
     * Kind 0 hands this to a StateUpdater for the server details; kind 1 reads it as the expanded
     * flag of the tool list.
     */
    public final MutableState enabled;

    /**
     * The argument types alone choose kind 1; no kind is passed in.
     */
    public SettingCardContent(AgentViewModel viewModel, AppSettings settings, List items, Function1 onChange, String title, BackStack backStack, MutableState selection, MutableState enabled) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.config = settings;
        this.items = items;
        this.onChange = onChange;
        this.title = title;
        this.state = backStack;
        this.selection = selection;
        this.enabled = enabled;
    }

    public SettingCardContent(McpServerConfig config, String title, AppContainer items, Function1 onChange, AgentViewModel viewModel, McpClientState state, MutableState selection, MutableState enabled) {
        this.kind = 0;
        this.config = config;
        this.title = title;
        this.items = items;
        this.onChange = onChange;
        this.viewModel = viewModel;
        this.state = state;
        this.selection = selection;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    ColumnScope columnScope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    // The third argument is the changed mask. With 16, bit 4 is set and bit 0 is
                    // clear, so 16 & 17 is 16 and the group may be skipped; with 17 the result is
                    // 17 and the body runs.
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(columnScope, "$this$SettingCard");
                    // Nothing changed and the composer may skip this group.
                    if ((intValue & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        McpServerConfig mcpServerConfig = (McpServerConfig) this.config;
                        String str = mcpServerConfig.name;
                        // A blank server name, including one made only of spaces, is shown as
                        // "MCP".
                        if (StringsKt.isBlank(str)) {
                            str = "MCP";
                        }
                        State readOnlyState = this.selection;
                        String selectedId = (String) readOnlyState.getValue();
                        String serverId = mcpServerConfig.id;
                        // The trailing mark and the expanded flag both come from comparing the
                        // selected id with this server's id; areEqual accepts a null selection
                        // without throwing.
                        String str2 = Intrinsics.areEqual(selectedId, serverId) ? "⌃" : "›";
                        boolean expanded = Intrinsics.areEqual((String) readOnlyState.getValue(), serverId);
                        // Each start/endReplaceGroup pair, with its fixed key, wraps one
                        // remembered slot, so rememberedValue is read in the same order on every
                        // recomposition. Reordering or dropping a pair would hand a slot to the
                        // wrong read.
                        composer.startReplaceGroup(-1780368323);
                        boolean changed = composer.changedInstance(mcpServerConfig);
                        Object rememberedValue2 = composer.rememberedValue();
                        Object emptyMarker = ComposeDefaults.Empty;
                        // The action is rebuilt when the config is a different instance
                        // (changedInstance compares by reference) or when the slot still holds the
                        // empty marker on first composition.
                        if (changed || rememberedValue2 == emptyMarker) {
                            rememberedValue2 = new ActionRunner(5, mcpServerConfig, readOnlyState);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 function03 = (Function0) rememberedValue2;
                        composer.endReplaceGroup();
                        ChatComposables.SettingItem(str, this.title, str2, expanded, function03, composer, 0, 0);
                        if (Intrinsics.areEqual((String) readOnlyState.getValue(), serverId)) {
                            String noMessage = null;
                            McpClientState mcpClientState = (McpClientState) this.state;
                            Object tools;
                            if (mcpClientState != null) {
                                tools = mcpClientState.tools;
                            } else {
                                tools = null;
                            }
                            // With no client state, the details get an empty tool list, a null
                            // message and loading set to false. A state whose tool list is null
                            // also falls back to the empty list.
                            Object list = tools == null ? CollectionsKt.emptyList() : tools;
                            String message = mcpClientState != null ? mcpClientState.message : noMessage;
                            boolean loading = mcpClientState != null && mcpClientState.loading;
                            composer.startReplaceGroup(-1780351227);
                            Object rememberedValue3 = composer.rememberedValue();
                            // No key is checked here, so the StateUpdater is built once, on the
                            // first composition of this group, and the same instance is reused
                            // after that.
                            if (rememberedValue3 == emptyMarker) {
                                rememberedValue3 = new StateUpdater(this.enabled, 29);
                                composer.updateRememberedValue(rememberedValue3);
                            }
                            Function0 function04 = (Function0) rememberedValue3;
                            composer.endReplaceGroup();
                            AgentViewModel agentViewModel = this.viewModel;
                            AppContainer appContainer = (AppContainer) this.items;
                            Function1 function1 = this.onChange;
                            RequestBodies.ServerDetails((McpServerConfig) this.config, appContainer, function1, agentViewModel, (List) list, message, loading, function04, composer, 12582912);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColumnScope columnScope2 = (ColumnScope) obj;
                    Composer composer2 = (Composer) obj2;
                    int intValue2 = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(columnScope2, "$this$SettingCard");
                    if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        AgentViewModel agentViewModel = this.viewModel;
                        // The mode row uses the tool policy label as its title, and the current
                        // mode's description and label as its subtitle and trailing text.
                        String str3 = agentViewModel.toolPolicyLabel();
                        AppSettings appSettings = (AppSettings) this.config;
                        AgentMode messageSource = appSettings.agentMode;
                        String str4 = messageSource.description;
                        composer2.startReplaceGroup(877190499);
                        Object rememberedValue = composer2.rememberedValue();
                        Object emptyMarker2 = ComposeDefaults.Empty;
                        // Remembered without a key, so the setter keeps the selection state it was
                        // first built with.
                        if (rememberedValue == emptyMarker2) {
                            rememberedValue = new BooleanStateSetter(this.selection, 1);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        Function0 function0 = (Function0) rememberedValue;
                        composer2.endReplaceGroup();
                        ChatComposables.SettingItem(str3, str4, messageSource.label, true, function0, composer2, 27648, 0);
                        // The step limit row has no action and a fixed "∞" as its trailing mark.
                        ChatComposables.SettingItem(agentViewModel.stepLimitLabel(), agentViewModel.noRoundLimitHint(), "∞", true, null, composer2, 3456, 16);
                        String toolsTitle = agentViewModel.availableToolsLabel();
                        String toolsSubtitle = agentViewModel.toolsModelHint();
                        List list2 = (List) this.items;
                        // The trailing text is the tool count followed by an arrow; for example,
                        // three tools give "3 ›".
                        String str5 = list2.size() + " ›";
                        MutableState mutableState = this.enabled;
                        // Unboxing throws if the state holds null, so it must hold a Boolean at
                        // this point.
                        boolean toolsExpanded = (Boolean) mutableState.getValue();
                        composer2.startReplaceGroup(877203523);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (rememberedValue2 == emptyMarker2) {
                            // Kind 2 of BooleanStateSetter toggles this same state, which shows or
                            // hides the list below on the next recomposition.
                            rememberedValue2 = new BooleanStateSetter(mutableState, 2);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        Function0 function02 = (Function0) rememberedValue2;
                        composer2.endReplaceGroup();
                        ChatComposables.SettingItem(toolsTitle, toolsSubtitle, str5, toolsExpanded, function02, composer2, 24576, 0);
                        // This group wraps the conditional list, so the slot layout after it stays
                        // the same whether or not the list is shown.
                        composer2.startReplaceGroup(877205397);
                        if ((Boolean) mutableState.getValue()) {
                            composer2.startReplaceGroup(877206430);
                            Iterator it = list2.iterator();
                            Modifier.Companion modifier;
                            // modifier is assigned before the exit test, so it is set even for an
                            // empty list where the loop body never runs, and the spacer after the
                            // loop can use it.
                            while (true) {
                                boolean hasNext = it.hasNext();
                                modifier = Modifier.Companion;
                                if (!hasNext) {
                                    break;
                                }
                                Tool tool = (Tool) it.next();
                                // Each tool becomes one line of the form "· name（label）", with the
                                // permission label in full-width parentheses, drawn in the small
                                // label style and the on-surface-variant color.
                                String toolLine = "· " + tool.getName() + "（" + tool.getPermission().label + "）";
                                TextStyle textStyle = ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                                long color = ThemeColors.onSurfaceVariant((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
                                BasicText.text(toolLine, Paddings.padding(modifier, 0.0F, 2, 1), color, 0L, null, null,
                                        null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 48, 0, 65528);
                            }
                            composer2.endReplaceGroup();
                            // A spacer of height 4 follows the list, even when the list is empty.
                            SpacerComposables.spacer(composer2, Sizes.height(modifier, 4));
                        }
                        composer2.endReplaceGroup();
                        // Another wrapping group keeps the slot layout stable whether or not the
                        // auto-approved row appears.
                        composer2.startReplaceGroup(877219286);
                        Set autoApproved;
                        Set set = autoApproved = appSettings.autoApprovedTools;
                        if (!((Collection) autoApproved).isEmpty()) {
                            String autoApprovedTitle = agentViewModel.clearAlwaysAllowHint();
                            // Names are joined with ", " and no prefix or suffix. The limit of -1
                            // means no limit, so the "..." marker is never added; for example, {a,
                            // b} gives "a, b".
                            String joinedTools = CollectionsKt.joinToString((Iterable) set, ", ", "", "", -1, "...", null);
                            composer2.startReplaceGroup(877227135);
                            Function1 function1 = this.onChange;
                            boolean onChangeChanged = composer2.changed(function1);
                            Object rememberedValue3 = composer2.rememberedValue();
                            // The clear action is rebuilt whenever onChange no longer equals the
                            // remembered value, so it holds the current callback.
                            if (onChangeChanged || rememberedValue3 == emptyMarker2) {
                                rememberedValue3 = new PermissionChoiceAction(5, function1);
                                composer2.updateRememberedValue(rememberedValue3);
                            }
                            Function0 function03 = (Function0) rememberedValue3;
                            composer2.endReplaceGroup();
                            ChatComposables.SettingItem(autoApprovedTitle, joinedTools, null, true, function03, composer2, 3072, 4);
                        }
                        composer2.endReplaceGroup();
                        String detailsTitle = agentViewModel.runAndBuildLabel();
                        composer2.startReplaceGroup(877235914);
                        BackStack backStack = (BackStack) this.state;
                        boolean backStackChanged = composer2.changed(backStack);
                        Object rememberedValue4 = composer2.rememberedValue();
                        // Rebuilt when the BackStack changes, so the last row's action uses the
                        // current one; this row shows title as its subtitle.
                        if (backStackChanged || rememberedValue4 == emptyMarker2) {
                            rememberedValue4 = new FileLambda(backStack, 19);
                            composer2.updateRememberedValue(rememberedValue4);
                        }
                        Function0 function04 = (Function0) rememberedValue4;
                        composer2.endReplaceGroup();
                        ChatComposables.SettingItem(detailsTitle, this.title, "›", false, function04, composer2, 384, 8);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
