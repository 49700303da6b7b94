package settings;

/** Only app/ui/agent/ChatPanelContent names this type (its id 1, which nothing constructs). */
public interface SettingsViewModel {
}
