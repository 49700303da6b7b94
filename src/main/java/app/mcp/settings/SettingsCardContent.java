package app.mcp.settings;

import B0.K_2;

import E.G0_2;
import E.N0_2;
import E.O0_2;

import H.W_2;
import H.n0_2;

import app.actions.FileLambda;
import app.navigation.BackStack;
import app.plugin.PluginPipeline;
import app.plugin.PromptStrategiesKt;
import app.routes.RouteLambda;
import app.strings.AgentViewModel;
import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Content of the settings sheet. [variant] 0 is the model / connection card, 1 the list of
 * settings groups with each group's current state, 2 the scaffold that holds that list.
 */
public final class SettingsCardContent implements Function3 {
  public final int variant;
  public final AgentViewModel strings;
  public final AppSettings settings;
  public final BackStack state;
  public SettingsCardContent(AgentViewModel strings, AppSettings settings, BackStack state, int variant) {
    this.variant = variant;
    this.strings = strings;
    this.settings = settings;
    this.state = state;
  }

  /**
   * Arguments are the receiver scope, the composer and the changed-flags int. Each branch returns
   * the shared unit value so the lambda fits the three-argument function shape.
   */
  @Override public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
    W_2 empty = H.l_2.a;
    switch (variant) {
      case 0: {
        q.t_2 SettingCard = (q.t_2)firstArg;
        H.p_2 c = (H.p_2)secondArg;
        int _changed = ((Number)thirdArg).intValue();
        w2.o_2.e(SettingCard, "$this$SettingCard");
        // When the changed bits show nothing new (bit 16 set, bit 1 clear) and the composer can
        // skip, the previous output is reused and nothing below runs.
        if ((_changed & 17) == 16 && c.y()) { c.M(); } else {
          String modelValue = strings.providerTitle();
          Provider activeProvider = settings.getActiveProvider();
          // A missing active provider or a provider with no model name both fall back to the
          // default model name.
          String string = (activeProvider != null ? activeProvider.modelName : null);
          String modelSummary = string != null ? string : strings.defaultModelName();
          // The group key must stay the same across recompositions for the remembered click
          // handler to be found again.
          c.R(963727208);
          boolean invalidInst = c.f(state);
          Object rememberedValue = c.H();
          // The click handler is rebuilt only when [state] changed or nothing is stored yet;
          // otherwise the same instance is reused, so the item does not see a new lambda every
          // pass.
          if (invalidInst || rememberedValue == empty) {
            Function0 function0 = new FileLambda(state, 24);
            c.b0(function0);
            rememberedValue = function0;
          }
          Function0 onClick = (Function0)rememberedValue;
          c.p(false);
          // The model row passes true for the divider flag because a connection row always follows
          // it.
          ChatComposables.SettingItem(modelValue, modelSummary, "›", true, onClick, c, 3456, 0);
          String connectionTitle = strings.connectionTitle();
          String connectionSummary = strings.connectionSummary();
          c.R(963733188);
          boolean invalidInst2 = c.f(state);
          Object rememberedValue2 = c.H();
          if (invalidInst2 || rememberedValue2 == empty) {
            Function0 function02 = new FileLambda(state, 25);
            c.b0(function02);
            rememberedValue2 = function02;
          }
          Function0 onClick2 = (Function0)rememberedValue2;
          c.p(false);
          // The connection row is the last in the card, so its divider flag is false.
          ChatComposables.SettingItem(connectionTitle, connectionSummary, "›", false, onClick2, c, 384, 8);
        }
        return k2.B.a;
      }
      case 1: {
        q.t_2 SettingCard = (q.t_2)firstArg;
        H.p_2 c = (H.p_2)secondArg;
        int _changed = ((Number)thirdArg).intValue();
        w2.o_2.e(SettingCard, "$this$SettingCard");
        if ((_changed & 17) == 16 && c.y()) { c.M(); } else {
          Iterator iterator = SettingsSections.sectionIds.iterator();
          int index = 0;
          while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // A negative index can only come from int overflow while counting, which is treated as
            // an error.
            if (index < 0) {
              l2.m_2.P0();
              throw null;
            }
            String id = (String)item;
            List sections = SettingsSections.sectionIds;
            String title = SettingsSections.summaryOf(id, strings);
            // Shown when a group has nothing switched on.
            String summary = "全部关闭";
            // Every id in [SettingsSections.sectionIds] needs a branch here. Any id without one,
            // "connection" included, falls to the default version text.
            switch (id) {
              case "ability": {
                boolean local = settings.localExecution;
                boolean cloud = settings.cloudCompile;
                // With neither mode on, this is the empty string, and the blank filter below
                // removes it so no stray separator is shown.
                String mode = local && cloud
                    ? "本地执行 + 云端编译"
                    : local ? "本地执行"
                    : cloud ? "云端编译" : "";
                Iterable parts = l2.m_2.K0(new String[]{settings.abilityMode.label, mode});
                ArrayList nonBlank = new ArrayList();
                for (Object part : parts) {
                  if (!C2.p_2.y0((String)part)) {
                    nonBlank.add(part);
                  }
                }
                // If both parts are blank the summary becomes an empty string, not the "all off"
                // text.
                summary = l2.l_2.d1(nonBlank, " · ", null, null, null, 62);
                break;
              }
              case "plugins": {
                Set enabled = PromptStrategiesKt.defaultEnabled();
                // The built-in default set is used until the user has customised plugins. A
                // customised but empty set shows the "all off" text.
                if (settings.pluginsCustomized) {
                  enabled = settings.enabledPlugins;
                }
                if (!enabled.isEmpty()) {
                  summary = enabled.size() + "/" + PluginPipeline.allPlugins.size() + " 已开启";
                }
                break;
              }
              case "mcp": {
                List servers = settings.mcpServers;
                int enabledCount;
                // Only a server that is both enabled and connected counts. For example, three
                // servers with two of them enabled and connected show "2/3".
                if (servers != null && servers.isEmpty()) {
                  enabledCount = 0;
                } else {
                  Iterator serverIterator = servers.iterator();
                  enabledCount = 0;
                  while (serverIterator.hasNext()) {
                    McpServerConfig config = (McpServerConfig)serverIterator.next();
                    if (config.enabled && config.connected && ++enabledCount < 0) {
                      l2.m_2.O0();
                      throw null;
                    }
                  }
                }
                // An empty list shows the "no MCP" string, not "0/0".
                summary = servers.isEmpty() ? strings.mcpNone()
                    : enabledCount + "/" + servers.size() + " 已启用";
                break;
              }
              case "chat": {
                m2.b_2 items = new m2.b_2(10);
                if (settings.chatStreaming) {
                  items.add(strings.chatStreamingLabel());
                }
                if (settings.chatMarkdown) {
                  items.add(strings.chatMarkdownLabel());
                }
                if (settings.chatThinking) {
                  items.add(strings.chatThinkingLabel());
                }
                if (settings.chatAutoScroll) {
                  items.add(strings.chatAutoScrollLabel());
                }
                // At most the first two switched-on options are listed.
                String joined = l2.l_2.d1(l2.l_2.k1(ChatComposables.build(items), 2), " · ", null, null, null, 62);
                // If no chat option is on, the joined text is blank and the "all off" default
                // stays.
                if (!C2.p_2.y0(joined)) {
                  summary = joined;
                }
                break;
              }
              case "files":
                summary = settings.fileStorage.label;
                break;
              case "model": {
                Provider provider = settings.getActiveProvider();
                String modelName = provider != null ? provider.modelName : null;
                summary = modelName != null ? modelName : strings.defaultModelName();
                break;
              }
              case "runtime": {
                // Ordinals 0 to 3 map to auto, local, cloud and hybrid. Adding an enum constant
                // without a branch makes this throw.
                int ordinal = settings.runtimeMode.ordinal();
                if (ordinal == 0) {
                  summary = strings.runtimeAuto();
                } else if (ordinal == 1) {
                  summary = strings.runtimeLocal();
                } else if (ordinal == 2) {
                  summary = strings.runtimeCloud();
                } else if (ordinal == 3) {
                  summary = strings.runtimeHybrid();
                } else {
                  throw new F2.q_2(0);
                }
                break;
              }
              case "appearance": {
                // Ordinals 0 to 2 map to system, light and dark. Any other ordinal throws.
                int ordinal = settings.themeMode.ordinal();
                if (ordinal == 0) {
                  summary = strings.themeSystem();
                } else if (ordinal == 1) {
                  summary = strings.themeLight();
                } else if (ordinal == 2) {
                  summary = strings.themeDark();
                } else {
                  throw new F2.q_2(0);
                }
                break;
              }
              default:
                summary = "v1.6";
                break;
            }
            // The last group is drawn without a divider.
            boolean notLast = index != l2.m_2.J0(SettingsSections.sectionIds);
            c.R(524745990);
            // The handler is keyed on both [state] and the group id, so each row remembers its own
            // route lambda.
            boolean invalidInst = c.f(state) | c.f(id);
            Object rememberedValue = c.H();
            if (invalidInst || rememberedValue == empty) {
              rememberedValue = new RouteLambda(7, state, id);
              c.b0(rememberedValue);
            }
            Function0 onClick = (Function0)rememberedValue;
            c.p(false);
            ChatComposables.SettingItem(title, summary, "›", notLast, onClick, c, 384, 0);
            index = nextIndex;
          }
        }
        return k2.B.a;
      }
      default: {
        q.t_2 WatchScaffold = (q.t_2)firstArg;
        H.p_2 c = (H.p_2)secondArg;
        int _changed = ((Number)thirdArg).intValue();
        w2.o_2.e(WatchScaffold, "$this$WatchScaffold");
        if ((_changed & 17) == 16 && c.y()) { c.M(); } else {
          T.l_2 sectionGap = T.l_2.a;
          T.o_2 padding = androidx.compose.foundation.layout.b_2.j(O.c_2.Y(androidx.compose.foundation.layout.c_2.b, O.c_2.V(c)), 0.0f, 0.0f, 0.0f, 10, 7);
          q.s_2 heights = q.q_2.a(q.i_2.c, T.b_2.o, c, 0);
          int networkResourceKey = c.P_3;
          n0_2 localMap = c.m();
          T.o_2 outer = T.a_2.d(c, padding);
          s0.f_2 function0 = s0.g_2.b;
          // This opens a reusable node. If the composer is inserting, the node is created from the
          // factory; otherwise the existing one is reused.
          c.V();
          if (c.O) {
            c.l(function0);
          } else {
            c.e0();
          }
          H.d_2.P(c, heights, s0.g_2.f);
          H.d_2.P(c, localMap, s0.g_2.e);
          s0.e_2 anyClearShadow = s0.g_2.g;
          // The composite key is written again only on insert or when it differs from the stored
          // value.
          if (c.O || !w2.o_2.a(c.H(), Integer.valueOf(networkResourceKey))) {
            A.m_2.r(networkResourceKey, c, networkResourceKey, anyClearShadow);
          }
          H.d_2.P(c, outer, s0.g_2.d);
          int i$iv$iv = 345212268;
          // Variant 1 of this class draws the rows, so the list and this scaffold share one set of
          // constructor arguments.
          ChatComposables.Panel(null, P.u_2.b(i$iv$iv, new SettingsCardContent(strings, settings, state, 1), c), c, 48);
          q.b_2.a(c, androidx.compose.foundation.layout.c_2.b(sectionGap, 8));
          K_2 copy$default = ((N0_2)c.k(O0_2.a)).o;
          long j$iv = ((E.z_2)c.k(E.B.a)).A_3;
          G0_2.b("点任意一组进去调整。这里显示的是每一项当前的状态。", androidx.compose.foundation.layout.b_2.h(sectionGap, 4, 0.0f, 2), j$iv, 0L, null,null, null, 0L, null, null, 0L, 0, false, 0, 0, null, copy$default, c, 54, 0, 65528);
          // This closes the node that was opened above.
          c.p(true);
        }
        return k2.B.a;
      }
    }
  }
}
