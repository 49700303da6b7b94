/*
 * Holds the arguments of one ChatScreen call so that Compose can run the screen again with them
 * when its scope is invalidated.
 */
package app.ui.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.BackStack;
import app.sync.AppContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of ChatScreen: recomposes it with the captured arguments.
 */
public final class ChatScreenRestarter implements Function2 {
    public final AppContainer container;
    public final BackStack backStack;
    public final String sessionId;
    /**
     * The changed flags of the original call, passed back on every restart.
     */
    public final int bits;

    public ChatScreenRestarter(AppContainer container, BackStack backStack, String sessionId, int bits) {
        this.container = container;
        this.backStack = backStack;
        this.sessionId = sessionId;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Setting the lowest bit makes ChatScreen recompose instead of skipping. The arguments go
        // in ChatScreen's own parameter order, which differs from the constructor's.
        ChatScreenKt.ChatScreen(RecomposeScopeImplKt.updateChangedFlags(this.bits | 1), (Composer) composer, this.backStack, this.sessionId, this.container);
        return Unit.INSTANCE;
    }
}
