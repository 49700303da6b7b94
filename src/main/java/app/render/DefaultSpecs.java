/*
 * Shared linear tween: 15 ms duration and no delay, in TweenSpec's argument order.
 */
package app.render;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

public abstract class DefaultSpecs {
    public static final TweenSpec defaultSpec = new TweenSpec(15, 0, EasingKt.getLinearEasing());
}
