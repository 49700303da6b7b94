/*
 * Holds composable lambda singletons created once when the class loads, each wrapping a stateless
 * content object under a fixed key.
 */
package app.ui.agent;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShareComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda shareButtonContent;
    public static final androidx.compose.runtime.internal.ComposableLambda shareIconContent;

    static {
        EmptySlotContent first = EmptySlotContent.first;
        // The integer key identifies each lambda to the Compose runtime, and false marks it as not
        // tracked.
        shareButtonContent = ComposableLambdaKt.composableLambdaInstance(-647532786, false, first);
        EmptySlotContent second = EmptySlotContent.second;
        ComposableLambdaKt.composableLambdaInstance(954679922, false, second);
        ShareIconContent shareIcon = ShareIconContent.INSTANCE;
        // shareIconContent draws the share icon through the ShareIconContent singleton.
        shareIconContent = ComposableLambdaKt.composableLambdaInstance(-286642932, false, shareIcon);
    }
}
