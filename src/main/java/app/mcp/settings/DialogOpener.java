/*
 * Runs as a no-argument callback: each call builds a fresh HeaderMapper for the kind chosen by
 * mode and hands it, with the stored scope and container, to ChatComposables.updateSettings, then
 * returns Unit.
 */
package app.mcp.settings;

import app.web.HeaderMapper;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function0;

/**
 * Applies one of the stock settings edits ([HeaderMapper] kinds 10 to 13) through the container; [mode] picks which.
 */
public final class DialogOpener implements Function0 {
  public final int mode;
  public final kotlinx.coroutines.CoroutineScope scope;
  public final AppContainer owner;
  public DialogOpener(kotlinx.coroutines.CoroutineScope scope, AppContainer owner, int mode) {
    this.mode = mode;
    this.scope = scope;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // The mapping is not in numeric order: 0 gives kind 10, 1 gives 12, 2 gives 13, and 3 or any
    // other value, negatives included, falls to 11.
    switch (mode) {
      case 0:
        ChatComposables.updateSettings(scope, owner, new HeaderMapper(10));
        return kotlin.Unit.INSTANCE;
      case 1:
        ChatComposables.updateSettings(scope, owner, new HeaderMapper(12));
        return kotlin.Unit.INSTANCE;
      case 2:
        ChatComposables.updateSettings(scope, owner, new HeaderMapper(13));
        return kotlin.Unit.INSTANCE;
      default:
        ChatComposables.updateSettings(scope, owner, new HeaderMapper(11));
        return kotlin.Unit.INSTANCE;
    }
  }
}
