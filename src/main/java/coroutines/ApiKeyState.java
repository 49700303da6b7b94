/*
 * Minimal CoroutineScope that stores the context passed to its constructor, returns it from
 * getCoroutineContext and prints it in toString as CoroutineScope(coroutineContext=...).
 */
package coroutines;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

public final class ApiKeyState implements CoroutineScope {
    public final CoroutineContext context;

    public ApiKeyState(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }
}
