package app.mcp.settings;

import B0.K_2;

import E.G0_2;
import E.N0_2;
import E.O0_2;

import H.W_2;
import H.X0_2;
import H.c0_2;

import app.ui.agent.ActionRunner;
import app.ui.agent.PermissionChoiceAction;
import app.ui.agent.StateUpdater;
import app.ui.chat.ChatComposables;
import files.FileLambda;
import mcp.McpClientState;
import app.navigation.BackStack;
import server.RequestBodies;
import source.MessageSource;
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

import k2.Unit;
import w2.Intrinsics;

// kind 0: content of an MCP server card; kind 1: content of the agent settings card.
public final class SettingCardContent implements Function3 {
    /**
     * Selects the branch of invoke: 1 for the agent settings card, 0 for an MCP server card. Fixed
     * by whichever constructor ran.
     */
    public final int kind;
    public final AgentViewModel viewModel;
    /**
     * Holds an AppSettings when kind is 1 and a McpServerConfig when kind is 0; invoke casts by
     * kind.
     */
    public final Object config;
    /**
     * A List of Tool when kind is 1, an AppContainer when kind is 0.
     */
    public final Object items;
    public final Function1 onChange;
    public final String title;
    /**
     * A BackStack when kind is 1, a McpClientState (possibly null) when kind is 0.
     */
    public final Object state;
    public final c0_2 selection;
    public final c0_2 enabled;

    /**
     * Agent settings card; selection is set true by the mode row, enabled drives the expandable
     * tools list.
     */
    public SettingCardContent(AgentViewModel viewModel, AppSettings settings, List items, Function1 onChange, String title, BackStack backStack, c0_2 selection, c0_2 enabled) {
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

    /**
     * MCP server card; selection holds the id of the expanded server, shared across cards so only
     * one is open at a time.
     */
    public SettingCardContent(McpServerConfig config, String title, AppContainer items, Function1 onChange, AgentViewModel viewModel, McpClientState state, c0_2 selection, c0_2 enabled) {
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
                    q.t_2 columnScope = (q.t_2) obj;
                    H.p_2 composer = (H.p_2) obj2;
                    // Compose change flags: bit 0 set or bit 4 clear means the group must run.
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(columnScope, "$this$SettingCard");
                    // Nothing changed and the composer may skip this group.
                    if ((intValue & 17) == 16 && composer.y()) {
                        composer.M();
                    } else {
                        McpServerConfig mcpServerConfig = (McpServerConfig) this.config;
                        String str = mcpServerConfig.name;
                        // A blank server name falls back to the fixed label "MCP".
                        if (C2.p_2.y0(str)) {
                            str = "MCP";
                        }
                        X0_2 readOnlyState = this.selection;
                        String selectedId = (String) readOnlyState.getValue();
                        String serverId = mcpServerConfig.id;
                        String str2 = Intrinsics.areEqual(selectedId, serverId) ? "⌃" : "›";
                        // The card counts as expanded only while the shared selection equals this
                        // server's id.
                        boolean expanded = Intrinsics.areEqual((String) readOnlyState.getValue(), serverId);
                        // Each R(...) opens a group that the matching p(false) closes; the pairs
                        // must stay balanced and their keys unique or remembered values misalign.
                        composer.R(-1780368323);
                        boolean changed = composer.h(mcpServerConfig);
                        Object rememberedValue2 = composer.H();
                        W_2 emptyMarker = H.l_2.a;
                        // The click handler is rebuilt when the config changes; otherwise the
                        // remembered one is reused across recompositions.
                        if (changed || rememberedValue2 == emptyMarker) {
                            rememberedValue2 = new ActionRunner(5, mcpServerConfig, readOnlyState);
                            composer.b0(rememberedValue2);
                        }
                        Function0 function03 = (Function0) rememberedValue2;
                        composer.p(false);
                        ChatComposables.SettingRow(str, this.title, str2, expanded, function03, composer, 0, 0);
                        // Details are drawn only for the expanded server; a null client state
                        // shows an empty tool list, no message and not loading.
                        if (Intrinsics.areEqual((String) readOnlyState.getValue(), serverId)) {
                            String noMessage = null;
                            McpClientState mcpClientState = (McpClientState) this.state;
                            Object tools;
                            if (mcpClientState != null) {
                                tools = mcpClientState.tools;
                            } else {
                                tools = null;
                            }
                            Object list = tools == null ? l2.t_2.d : tools;
                            String message = mcpClientState != null ? mcpClientState.message : noMessage;
                            boolean loading = mcpClientState != null && mcpClientState.loading;
                            composer.R(-1780351227);
                            Object rememberedValue3 = composer.H();
                            // Remembered once with no key, since it only captures the enabled
                            // state holder.
                            if (rememberedValue3 == emptyMarker) {
                                rememberedValue3 = new StateUpdater(this.enabled, 29);
                                composer.b0(rememberedValue3);
                            }
                            Function0 function04 = (Function0) rememberedValue3;
                            composer.p(false);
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
                    q.t_2 columnScope2 = (q.t_2) obj;
                    H.p_2 composer2 = (H.p_2) obj2;
                    int intValue2 = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(columnScope2, "$this$SettingCard");
                    // Same skip rule as the server card: nothing changed and the composer allows
                    // skipping.
                    if ((intValue2 & 17) == 16 && composer2.y()) {
                        composer2.M();
                    } else {
                        AgentViewModel agentViewModel = this.viewModel;
                        String str3 = agentViewModel.agentModeTitle();
                        AppSettings appSettings = (AppSettings) this.config;
                        MessageSource messageSource = appSettings.agentMode;
                        String str4 = messageSource.description;
                        composer2.R(877190499);
                        Object rememberedValue = composer2.H();
                        W_2 emptyMarker2 = H.l_2.a;
                        if (rememberedValue == emptyMarker2) {
                            rememberedValue = new BooleanStateSetter(this.selection, 1);
                            composer2.b0(rememberedValue);
                        }
                        Function0 function0 = (Function0) rememberedValue;
                        composer2.p(false);
                        ChatComposables.SettingRow(str3, str4, messageSource.label, true, function0, composer2, 27648, 0);
                        // Static row with no click handler; the trailing mask marks that argument
                        // as defaulted.
                        ChatComposables.SettingRow(agentViewModel.unlimitedTitle(), agentViewModel.unlimitedSubtitle(), "∞", true, null, composer2, 3456, 16);
                        String toolsTitle = agentViewModel.toolsTitle();
                        String toolsSubtitle = agentViewModel.toolsSubtitle();
                        List list2 = (List) this.items;
                        // Count plus arrow, e.g. 3 tools shows "3 ›".
                        String str5 = list2.size() + " ›";
                        c0_2 mutableState = this.enabled;
                        boolean toolsExpanded = (Boolean) mutableState.getValue();
                        composer2.R(877203523);
                        Object rememberedValue2 = composer2.H();
                        if (rememberedValue2 == emptyMarker2) {
                            rememberedValue2 = new BooleanStateSetter(mutableState, 2);
                            composer2.b0(rememberedValue2);
                        }
                        Function0 function02 = (Function0) rememberedValue2;
                        composer2.p(false);
                        ChatComposables.SettingRow(toolsTitle, toolsSubtitle, str5, toolsExpanded, function02, composer2, 24576, 0);
                        composer2.R(877205397);
                        // Tool lines appear only while the tools row is toggled open; its handler
                        // flips the flag.
                        if ((Boolean) mutableState.getValue()) {
                            composer2.R(877206430);
                            Iterator it = list2.iterator();
                            T.l_2 modifier;
                            while (true) {
                                boolean hasNext = it.hasNext();
                                // Assigned on every pass so it is set after the loop for the
                                // spacer below.
                                modifier = T.l_2.a;
                                if (!hasNext) {
                                    break;
                                }
                                Tool tool = (Tool) it.next();
                                String toolLine = "· " + tool.getName() + "（" + tool.descriptor().label + "）";
                                K_2 textStyle = ((N0_2) composer2.k(O0_2.a)).o;
                                long color = ((E.z_2) composer2.k(E.B.a)).s;
                                G0_2.b(toolLine, androidx.compose.foundation.layout.b_2.h(modifier, 0.0F, 2, 1), color, 0L, null, null,
                                        null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 48, 0, 65528);
                            }
                            composer2.p(false);
                            q.b_2.a(composer2, androidx.compose.foundation.layout.c_2.b(modifier, 4));
                        }
                        composer2.p(false);
                        composer2.R(877219286);
                        Set autoApproved;
                        Set set = autoApproved = appSettings.autoApprovedTools;
                        // The auto-approved row is skipped entirely when the set is empty.
                        if (!((Collection) autoApproved).isEmpty()) {
                            String autoApprovedTitle = agentViewModel.autoApprovedTitle();
                            String joinedTools = l2.l_2.d1((Iterable) set, ", ", null, null, null, 62);
                            composer2.R(877227135);
                            Function1 function1 = this.onChange;
                            // The handler is rebuilt whenever the onChange callback instance
                            // differs.
                            boolean onChangeChanged = composer2.f(function1);
                            Object rememberedValue3 = composer2.H();
                            if (onChangeChanged || rememberedValue3 == emptyMarker2) {
                                rememberedValue3 = new PermissionChoiceAction(5, function1);
                                composer2.b0(rememberedValue3);
                            }
                            Function0 function03 = (Function0) rememberedValue3;
                            composer2.p(false);
                            ChatComposables.SettingRow(autoApprovedTitle, joinedTools, null, true, function03, composer2, 3072, 4);
                        }
                        composer2.p(false);
                        String detailsTitle = agentViewModel.detailsTitle();
                        composer2.R(877235914);
                        BackStack backStack = (BackStack) this.state;
                        boolean backStackChanged = composer2.f(backStack);
                        Object rememberedValue4 = composer2.H();
                        if (backStackChanged || rememberedValue4 == emptyMarker2) {
                            rememberedValue4 = new FileLambda(backStack, 19);
                            composer2.b0(rememberedValue4);
                        }
                        Function0 function04 = (Function0) rememberedValue4;
                        composer2.p(false);
                        ChatComposables.SettingRow(detailsTitle, this.title, "›", false, function04, composer2, 384, 8);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
