package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * rememberComposableLambda in the form R8 left at its call sites: tracked (true) and the changed
 * flags (54) are fixed. The result serves as the Function2/Function3 content of a composable.
 */
public final class ComposableLambdaFactory {
    private ComposableLambdaFactory() {
    }

    /**
     * The cast is unchecked. A wrong T fails only where the caller uses the result as that type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(int key, Object block, Composer composer) {
        // The lambda is every FunctionN at once; T is the content type the caller passes it as.
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
