package app.mcp.settings;

import java.util.List;

import app.strings.AgentViewModel;

/**
 * Ids of the settings groups in display order, and the title shown for each.
 */
public abstract class SettingsSections {

  /**
   * Display order. [SettingsCardContent] draws a divider after every entry but the last, so it
   * assumes this list is not empty.
   */
  public static final List sectionIds = kotlin.collections.CollectionsKt.listOf(new String[]{"model", "ability", "plugins", "mcp", "chat", "appearance", "files", "runtime", "connection"});

  /**
   * Returns a group's title. Ids with no branch, "connection" among them, get the default title.
   */
  public static String title(String id, AgentViewModel s) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
    switch (id) {
      case "model":
        return s.modelsLabel();
      case "ability":
        return s.aiCapabilityLabel();
      case "appearance":
        return s.appearanceLabel();
      case "chat":
        return s.chatLabel();
      case "files":
        return s.filesAndStorageLabel();
      case "runtime":
        return s.performanceAndRuntimeLabel();
      case "plugins":
        return s.pluginsLabel();
      case "mcp":
        return s.mcpServersLabel();
      default:
        return s.connectionAndAboutLabel();
    }
  }
}
