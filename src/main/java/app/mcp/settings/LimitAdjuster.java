/*
 * Pure settings transform: each call reads one limit from the AppSettings passed in, steps it,
 * clamps it and returns a copy with only that field replaced; nothing is kept between calls.
 */
package app.mcp.settings;

import app.changelog.ModeConfig;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function1;

/// Moves one of two limits in [AppSettings] a step down or up: the rendered-message
/// limit by 20 (floored at 20, capped at 600) or the second limit by 30 (floored at
/// 40, capped at 600). [mode] 0 and 2 lower and raise the first, 1 and 3 the second.
/// An unset (non-positive) value starts from [limits].
public final class LimitAdjuster implements Function1 {
  public final int mode;
  public final ModeConfig limits;
  public LimitAdjuster(ModeConfig limits, int mode) {
    this.mode = mode;
    this.limits = limits;
  }

  @Override public final Object invoke(Object p1) {
    AppSettings latest = (AppSettings) p1;
    switch (mode) {
      case 0: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latest, "it");
        // Worked example: an override of 0 with a configured limit of 100 starts from 100 and
        // yields 80; an override of 30 yields 10, which is raised to the floor of 20.
        int current = latest.maxRenderedMessagesOverride > 0 ? latest.maxRenderedMessagesOverride : limits.maxRenderedMessages;
        int next = current - 20;
        // Lowering checks only the floor, so an override of 700 becomes 680. The mask -65 clears
        // only the bit worth 64, so every other field is copied unchanged.
        return AppSettings.copy$default(latest, null, null, null, false, 0.0f, null, next < 20 ? 20 : next, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -65, 7);
      }
      case 1: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latest, "it");
        // The configured value is cast to int before stepping; an override of 50 steps down to 20
        // and is raised to the floor of 40.
        int current = latest.streamThrottleOverrideMs > 0 ? latest.streamThrottleOverrideMs : (int) limits.streamThrottleMs;
        int next = current - 30;
        return AppSettings.copy$default(latest, null, null, null, false, 0.0f, null, 0, next < 40 ? 40 : next, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -129, 7);
      }
      case 2: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latest, "it");
        int current = latest.maxRenderedMessagesOverride > 0 ? latest.maxRenderedMessagesOverride : limits.maxRenderedMessages;
        int next = current + 20;
        return AppSettings.copy$default(latest, null, null, null, false, 0.0f, null, next > 600 ? 600 : next, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -65, 7);
      }
      // Mode 3 and any other value land here. Raising checks only the cap: 590 plus 30 is 620,
      // stored as 600.
      default: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latest, "it");
        int current = latest.streamThrottleOverrideMs > 0 ? latest.streamThrottleOverrideMs : (int) limits.streamThrottleMs;
        int next = current + 30;
        return AppSettings.copy$default(latest, null, null, null, false, 0.0f, null, 0, next > 600 ? 600 : next, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -129, 7);
      }
    }
  }
}
