/*
 * Acts as a composable content lambda taking a layout scope, the Composer and change flags, and
 * renders one of three pieces of the settings sheet. The scaffold variant lays out a scrolling
 * column and puts a Panel in it. That Panel's content is the list variant of this same class,
 * built with the same strings, settings and state, and a gap and a hint line follow it. The list
 * variant walks SettingsSections.sectionIds in order, builds a short summary of each group from
 * settings and emits a row whose click opens that group. The card variant emits a model row and a
 * connection-diagnostics row, whose handlers are FileLambda instances over the same state.
 */
package app.mcp.settings;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import foundation.UiHelpers;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import runtime.Updaters;

import app.ui.files.FileLambda;
import app.navigation.BackStack;
import app.plugin.PluginPipeline;
import app.plugin.PromptStrategiesKt;
import app.strings.AgentViewModel;
import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

  @Override public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
    // Sentinel the composer returns for a slot never written; comparing against it tells first
    // composition from a later one.
    Object empty = Composer.Companion.getEmpty();
    switch (variant) {
      case 0: {
        ColumnScope SettingCard = (ColumnScope)firstArg;
        Composer c = (Composer)secondArg;
        int _changed = ((Number)thirdArg).intValue();
        Intrinsics.checkNotNullParameter(SettingCard, "$this$SettingCard");
        // When the change flags show no new input and the composer allows skipping, the whole body
        // is skipped and the previous output kept.
        if ((_changed & 17) == 16 && c.getSkipping()) { c.skipToGroupEnd(); } else {
          // The row title comes from providersLabel, while its summary is the active provider's
          // default model, falling back to the default-model label when there is no active
          // provider or it has no default model.
          String modelValue = strings.providersLabel();
          Provider activeProvider = settings.getActiveProvider();
          String string = (activeProvider != null ? activeProvider.defaultModel : null);
          String modelSummary = string != null ? string : strings.defaultModelLabel();
          c.startReplaceGroup(963727208);
          boolean invalidInst = c.changed(state);
          Object rememberedValue = c.rememberedValue();
          // The handler is rebuilt only on first composition or when state changes, so
          // recompositions reuse the same instance and the row is not handed a new callback each
          // pass.
          if (invalidInst || rememberedValue == empty) {
            Function0 function0 = new FileLambda(state, 24);
            c.updateRememberedValue(function0);
            rememberedValue = function0;
          }
          Function0 onClick = (Function0)rememberedValue;
          c.endReplaceGroup();
          // The fourth argument is the flag the list variant fills with notLast: true here for the
          // upper row, false for the lower connection row.
          ChatComposables.SettingItem(modelValue, modelSummary, "›", true, onClick, c, 3456, 0);
          String connectionTitle = strings.connectionDiagnosticsLabel();
          String connectionSummary = strings.runFirstDiagnosticsHint();
          c.startReplaceGroup(963733188);
          boolean invalidInst2 = c.changed(state);
          Object rememberedValue2 = c.rememberedValue();
          if (invalidInst2 || rememberedValue2 == empty) {
            Function0 function02 = new FileLambda(state, 25);
            c.updateRememberedValue(function02);
            rememberedValue2 = function02;
          }
          Function0 onClick2 = (Function0)rememberedValue2;
          c.endReplaceGroup();
          ChatComposables.SettingItem(connectionTitle, connectionSummary, "›", false, onClick2, c, 384, 8);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        ColumnScope SettingCard = (ColumnScope)firstArg;
        Composer c = (Composer)secondArg;
        int _changed = ((Number)thirdArg).intValue();
        Intrinsics.checkNotNullParameter(SettingCard, "$this$SettingCard");
        if ((_changed & 17) == 16 && c.getSkipping()) { c.skipToGroupEnd(); } else {
          Iterator iterator = SettingsSections.sectionIds.iterator();
          int index = 0;
          while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index can only go negative after an int overflow, which throws instead of continuing
            // with a wrong position.
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
              throw null;
            }
            String id = (String)item;
            List sections = SettingsSections.sectionIds;
            String title = SettingsSections.title(id, strings);
            // Shown when a group has nothing switched on.
            String summary = "全部关闭";
            switch (id) {
              case "ability": {
                boolean local = settings.localExecEnabled;
                boolean cloud = settings.cloudBuildEnabled;
                // For example local on and cloud off gives only the local text; both off gives an
                // empty string.
                String mode = local && cloud
                    ? "本地执行 + 云端编译"
                    : local ? "本地执行"
                    : cloud ? "云端编译" : "";
                Iterable parts = CollectionsKt.listOf(new String[]{settings.agentMode.label, mode});
                ArrayList nonBlank = new ArrayList();
                for (Object part : parts) {
                  if (!StringsKt.isBlank((String)part)) {
                    nonBlank.add(part);
                  }
                }
                // Summary is assigned unconditionally here, so the all-off text is always
                // replaced: with both switches off only the agent mode label remains, and if that
                // label is blank too the summary is empty.
                summary = CollectionsKt.joinToString(nonBlank, " · ", "", "", -1, "...", null);
                break;
              }
              case "plugins": {
                Set enabled = PromptStrategiesKt.enabledStrategyNames();
                // A customized plugin set replaces the default set entirely. With 3 of 8 plugins
                // enabled the summary reads 3/8 followed by the enabled suffix; an empty set keeps
                // the all-off text.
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
                if (servers != null && servers.isEmpty()) {
                  enabledCount = 0;
                } else {
                  Iterator serverIterator = servers.iterator();
                  enabledCount = 0;
                  while (serverIterator.hasNext()) {
                    McpServerConfig config = (McpServerConfig)serverIterator.next();
                    // Only servers that are both enabled and set to auto-connect are counted: for
                    // three servers where two are enabled and one of those auto-connects, the
                    // summary is 1/3 with the enabled suffix. The overflow check fires only if the
                    // count wraps past the int range.
                    if (config.enabled && config.autoConnect && ++enabledCount < 0) {
                      CollectionsKt.throwCountOverflow();
                      throw null;
                    }
                  }
                }
                // An empty list shows the none label instead of 0/0.
                summary = servers.isEmpty() ? strings.noneLabel()
                    : enabledCount + "/" + servers.size() + " 已启用";
                break;
              }
              case "chat": {
                // Options are added in a fixed order (badge, haptics, reasoning, auto-scroll), so
                // with badge, reasoning and auto-scroll on, the summary lists badge and reasoning.
                List items = CollectionsKt.createListBuilder(10);
                if (settings.showTokenBadge) {
                  items.add(strings.showTokenBadgeLabel());
                }
                if (settings.haptics) {
                  items.add(strings.hapticsLabel());
                }
                if (settings.showReasoning) {
                  items.add(strings.showReasoningLabel());
                }
                if (settings.autoScroll) {
                  items.add(strings.autoScrollLabel());
                }
                // At most the first two switched-on options are listed.
                String joined = CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.build(items), 2), " · ", "", "", -1, "...", null);
                // With nothing switched on the joined text is empty and the all-off text stays.
                if (!StringsKt.isBlank(joined)) {
                  summary = joined;
                }
                break;
              }
              case "files":
                summary = settings.workspaceLocation.label;
                break;
              case "model": {
                Provider provider = settings.getActiveProvider();
                String modelName = provider != null ? provider.defaultModel : null;
                summary = modelName != null ? modelName : strings.defaultModelLabel();
                break;
              }
              case "runtime": {
                // Ordinals 0 to 3 map to auto, battery saver, balanced and performance. Adding an enum constant
                // without a branch makes this throw.
                int ordinal = settings.perfMode.ordinal();
                if (ordinal == 0) {
                  summary = strings.autoModeLabel();
                } else if (ordinal == 1) {
                  summary = strings.batterySaverLabel();
                } else if (ordinal == 2) {
                  summary = strings.balancedLabel();
                } else if (ordinal == 3) {
                  summary = strings.performanceLabel();
                } else {
                  throw new kotlin.NoWhenBranchMatchedException();
                }
                break;
              }
              case "appearance": {
                // Ordinals 0 to 2 map to system, dark and light. Any other ordinal throws.
                int ordinal = settings.themeMode.ordinal();
                if (ordinal == 0) {
                  summary = strings.systemLabel();
                } else if (ordinal == 1) {
                  summary = strings.darkLabel();
                } else if (ordinal == 2) {
                  summary = strings.lightLabel();
                } else {
                  throw new kotlin.NoWhenBranchMatchedException();
                }
                break;
              }
              // connection, the last id, and any unknown id show a fixed version text.
              default:
                summary = "v1.6";
                break;
            }
            // Only the final id gets false; with nine ids that is index 8, so every row but the
            // last passes true.
            boolean notLast = index != CollectionsKt.getLastIndex(SettingsSections.sectionIds);
            c.startReplaceGroup(524745990);
            // The non-short-circuit | makes both changed calls run on every pass, so the composer
            // records both values each time; the handler is rebuilt when either the back stack or
            // the id changes.
            boolean invalidInst = c.changed(state) | c.changed(id);
            Object rememberedValue = c.rememberedValue();
            if (invalidInst || rememberedValue == empty) {
              rememberedValue = new OpenSettingsGroup(state, id);
              c.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0)rememberedValue;
            c.endReplaceGroup();
            ChatComposables.SettingItem(title, summary, "›", notLast, onClick, c, 384, 0);
            index = nextIndex;
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        ColumnScope WatchScaffold = (ColumnScope)firstArg;
        Composer c = (Composer)secondArg;
        int _changed = ((Number)thirdArg).intValue();
        Intrinsics.checkNotNullParameter(WatchScaffold, "$this$WatchScaffold");
        if ((_changed & 17) == 16 && c.getSkipping()) { c.skipToGroupEnd(); } else {
          Modifier.Companion sectionGap = Modifier.Companion;
          // Full width and vertically scrollable, with a scroll state remembered in composition;
          // the padding comes after the scroll modifier, so it applies inside the scrolled
          // content.
          Modifier padding = Paddings.padding(UiHelpers.verticalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, c, 0, 1)), 0.0f, 0.0f, 0.0f, 10, 7);
          // The lines from here to endNode expand a Column: children stack from the top and are
          // aligned to the start.
          MeasurePolicy heights = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), c, 0);
          int networkResourceKey = c.getCompoundKeyHash();
          CompositionLocalMap localMap = c.getCurrentCompositionLocalMap();
          Modifier outer = ComposedModifierKt.materializeModifier(c, padding);
          Function0 function0 = ComposeUiNode.Companion.getConstructor();
          // A new layout node is created on first insertion and the existing one reused
          // afterwards; the setters below must run after this and before the children are emitted.
          c.startReusableNode();
          if (c.getInserting()) {
            c.createNode(function0);
          } else {
            c.useNode();
          }
          Updaters.set(c, heights, ComposeUiNode.Companion.getSetMeasurePolicy());
          Updaters.set(c, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
          Function2 anyClearShadow = ComposeUiNode.Companion.getSetCompositeKeyHash();
          // The composite key hash is written only on insertion or when it differs from the
          // remembered one, which avoids a node update on every pass.
          if (c.getInserting() || !Intrinsics.areEqual(c.rememberedValue(), Integer.valueOf(networkResourceKey))) {
            c.updateRememberedValue(Integer.valueOf(networkResourceKey)); c.apply(Integer.valueOf(networkResourceKey), anyClearShadow);
          }
          Updaters.set(c, outer, ComposeUiNode.Companion.getSetModifier());
          int i$iv$iv = 345212268;
          // The Panel's content is the list variant of this class; rememberComposableLambda under
          // the fixed key keeps one lambda instance across recompositions.
          ChatComposables.Panel(null, (Function3) ComposableLambdaKt.rememberComposableLambda(i$iv$iv, true, new SettingsCardContent(strings, settings, state, 1), c, 54), c, 48);
          SpacerKt.Spacer(Sizes.height(sectionGap, 8), c, 0);
          TextStyle copy$default = ((Typography) c.consume(TypographyKt.getLocalTypography())).getLabelSmall();
          long j$iv = ThemeColors.outline((ColorScheme) c.consume(ColorSchemeKt.getLocalColorScheme()));
          // Hint under the panel, in the small label style and the theme's outline color, telling
          // the user to tap any group to adjust it and that each row shows that group's current
          // state.
          BasicText.text("点任意一组进去调整。这里显示的是每一项当前的状态。", Paddings.padding(sectionGap, 4, 0.0f, 2), j$iv, 0L, null,null, null, 0L, null, null, 0L, 0, false, 0, 0, null, copy$default, c, 54, 0, 65528);
          // Closes the node opened by startReusableNode; without it the composer's group structure
          // would be unbalanced.
          c.endNode();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
