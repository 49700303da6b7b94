package app.mcp.settings;

import app.edits.SettingsEdit;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function0;

/**
 * Applies one of the stock [SettingsEdit]s through the container; [mode] picks which.
 */
public final class DialogOpener implements Function0 {
  public final int mode;
  public final K2.c_2 scope;
  public final AppContainer owner;
  public DialogOpener(K2.c_2 scope, AppContainer owner, int mode) {
    this.mode = mode;
    this.scope = scope;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // The modes do not map to the edit codes in order: mode 1 applies 12, mode 2 applies 13, and
    // every other mode applies 11.
    switch (mode) {
      case 0:
        ChatComposables.updateSettings(scope, owner, new SettingsEdit(10));
        return k2.B.a;
      case 1:
        ChatComposables.updateSettings(scope, owner, new SettingsEdit(12));
        return k2.B.a;
      case 2:
        ChatComposables.updateSettings(scope, owner, new SettingsEdit(13));
        return k2.B.a;
      default:
        ChatComposables.updateSettings(scope, owner, new SettingsEdit(11));
        return k2.B.a;
    }
  }
}
