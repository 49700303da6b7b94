/*
 * Holds one shared composable lambda that wraps SpacerItemContent under a fixed key, built once
 * when the class loads.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ItemComposables {
    public static final ComposableLambda itemLambda;

    static {
        itemLambda = ComposableLambdaKt.composableLambdaInstance(250305926, false, SpacerItemContent.INSTANCE);
    }
}
