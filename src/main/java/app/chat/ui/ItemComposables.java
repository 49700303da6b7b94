package app.chat.ui;

import composable.ComposableLambda;

public abstract class ItemComposables {
    public static final ComposableLambda itemLambda;

    static {
        // Wraps the spacer content as a composable lambda; the number is its group key.
        itemLambda = new ComposableLambda(SpacerItemContent.INSTANCE, 250305926, false);
    }
}
