/*
 * A zero-argument click callback whose kind picks one of nine branches over the two captured
 * objects. The branches delete a chat message through ChatAgent, put a message, conversation or
 * FileInfo into a MutableState, push a provider-edit or workspace-preview route onto the
 * BackStack, or pass a string to a Function1. The casts in invoke fix which types first and second
 * must hold for each kind, so a wrong pairing only fails with ClassCastException when the click
 * runs.
 */
package app.chat.ui;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import app.navigation.BackStack;
import app.navigation.ProviderEditRoute;
import app.navigation.WorkspacePreviewRoute;

import app.storage.FileInfo;

import app.changelog.ChatAgent;

import com.jalraren.domain.model.ChatMessage;
import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

public final class ClickHandler implements Function0 {
    /**
     * Chooses the branch in invoke. Any value outside 0–7 falls to the default branch, which casts
     * first to FileInfo and second to MutableState.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The arguments arrive as message then state but are stored as second and first, which matches
     * the casts in branch 1.
     */
    public ClickHandler(ChatMessage second, MutableState first) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((ChatMessage) second).id;
                ((ChatAgent) first).deleteMessage(str);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) first).setValue((ChatMessage) second);
                return Unit.INSTANCE;
            case 2:
                // Kotlin's last throws NoSuchElementException on an empty list, so this branch
                // needs at least one message in second; branch 3 below has the same need for the
                // list in first.
                String str2 = ((ChatMessage) CollectionsKt.last((List) second)).id;
                ((ChatAgent) first).deleteMessage(str2);
                return Unit.INSTANCE;
            case 3:
                ChatMessage chatMessage = (ChatMessage) CollectionsKt.last((List) first);
                MutableState mutableState2 = (MutableState) second;
                mutableState2.setValue(chatMessage);
                return Unit.INSTANCE;
            case 4:
                ((Function1) first).invoke((String) second);
                return Unit.INSTANCE;
            case 5:
                ProviderEditRoute providerEditRoute = new ProviderEditRoute(((Provider) second).id);
                ((BackStack) first).stack.add(providerEditRoute);
                return Unit.INSTANCE;
            case 6:
                MutableState mutableState5 = (MutableState) second;
                Conversation conversation = (Conversation) first;
                mutableState5.setValue(conversation);
                return Unit.INSTANCE;
            case 7:
                WorkspacePreviewRoute workspacePreviewRoute = new WorkspacePreviewRoute(((FileInfo) second).getPath());
                ((BackStack) first).stack.add(workspacePreviewRoute);
                return Unit.INSTANCE;
            default:
                MutableState mutableState6 = (MutableState) second;
                FileInfo chatSession = (FileInfo) first;
                mutableState6.setValue(chatSession);
                return Unit.INSTANCE;
        }
    }
}
