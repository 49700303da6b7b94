/*
 * Click callback that wraps a LimitAdjuster bound to limits and passes it to onChange, so the
 * receiver applies the step to whatever settings are current when it runs rather than to a
 * snapshot taken here.
 */
package app.mcp.settings;

import app.changelog.ModeConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LimitAdjustAction implements Function0 {
  public final int mode;
  public final Function1 onChange;
  public final ModeConfig limits;
  public LimitAdjustAction(Function1 function1, ModeConfig limits, int mode) {
    this.mode = mode;
    this.onChange = function1;
    this.limits = limits;
  }

  // Modes 1 and 2 map to the adjuster's modes 2 and 1.
  @Override
  public final Object invoke() {
    // Mode 3 and any other value fall to adjuster mode 3, which raises the second limit.
    switch (mode) {
      case 0:
        onChange.invoke(new LimitAdjuster(limits, 0));
        return kotlin.Unit.INSTANCE;
      case 1:
        onChange.invoke(new LimitAdjuster(limits, 2));
        return kotlin.Unit.INSTANCE;
      case 2:
        onChange.invoke(new LimitAdjuster(limits, 1));
        return kotlin.Unit.INSTANCE;
      default:
        onChange.invoke(new LimitAdjuster(limits, 3));
        return kotlin.Unit.INSTANCE;
    }
  }
}
