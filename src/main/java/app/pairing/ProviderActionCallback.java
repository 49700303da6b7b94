/*
 * Bundles several zero-argument click actions into one Function0, and the mode field picks which
 * one runs. Each branch casts the shared Object fields back to the types its constructor stored,
 * then launches a coroutine job on the supplied scope. Some branches also write a Compose state
 * before or after the launch. The meaning of source, target, state and loading depends on the
 * mode, so read each field with the casts used for that mode in invoke. invoke returns Unit as
 * soon as the job is launched, and the job later reports back through the states it was given.
 */
package app.pairing;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.navigation.BackStack;
import app.provider.sync.DeleteProvider;
import app.storage.FileInfo;
import app.storage.WorkspaceFiles;
import app.sync.AppContainer;
import app.webpage.RemoveEntryAndCount;

import chat.ConversationSelectTask;
import chat.ConversationToggleTask;

import com.jalraren.domain.model.Conversation;
import com.jalraren.domain.model.Provider;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ProviderActionCallback implements Function0 {

    /**
     * Picks the branch in invoke. Values 0 to 3 each have their own case, and mode 4 or any other
     * value runs the default branch, which removes a workspace entry.
     */
    public final int mode;

    /**
     * Holds the AppContainer in the constructors for modes 0, 2 and the generic one, and the
     * FileInfo in the mode 4 constructor.
     */
    public final Object source;

    /**
     * Holds a MutableState in modes 0 and 2, a BackStack in mode 1, and a MutableIntState in modes
     * 3 and 4.
     */
    public final Object state;

    /**
     * Holds a Provider in modes 0 and 1, a Conversation in modes 2 and 3, and the WorkspaceFiles
     * in mode 4.
     */
    public final Object target;

    /**
     * Mode 1 sets this to false and modes 3 and 4 set it to null. Modes 0 and 2 hand it to the
     * launched job instead.
     */
    public final MutableState loading;

    public final CoroutineScope scope;

    // Unpairs the given provider (mode 0)
    public ProviderActionCallback(CoroutineScope scope, Provider provider2, AppContainer appContainer, MutableState mutableState, MutableState mutableState2) {
        this.mode = 0;
        this.scope = scope;
        this.target = provider2;
        this.source = appContainer;
        this.loading = mutableState;
        this.state = mutableState2;
    }

    // Mode is passed in by the caller
    public ProviderActionCallback(CoroutineScope scope, MutableState mutableState, AppContainer appContainer, Object obj, Object obj2, int i) {
        this.mode = i;
        this.scope = scope;
        this.loading = mutableState;
        this.source = appContainer;
        this.target = obj;
        this.state = obj2;
    }

    // Acts on the given conversation (mode 2)
    public ProviderActionCallback(CoroutineScope scope, AppContainer appContainer, Conversation conversation, MutableState mutableState, MutableState mutableState2) {
        this.mode = 2;
        this.scope = scope;
        this.source = appContainer;
        this.target = conversation;
        this.loading = mutableState;
        this.state = mutableState2;
    }

    // Removes a workspace entry (mode 4)
    public ProviderActionCallback(CoroutineScope scope, WorkspaceFiles workspaceFiles, FileInfo chatSession, MutableIntState mutableIntState, MutableState mutableState) {
        this.mode = 4;
        this.scope = scope;
        this.target = workspaceFiles;
        this.source = chatSession;
        this.state = mutableIntState;
        this.loading = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AppContainer appContainer = (AppContainer) this.source;
                MutableState mutableState = this.loading;
                MutableState mutableState2 = (MutableState) this.state;
                Provider provider = (Provider) this.target;
                UnpairProviderJob unpairProviderJob = new UnpairProviderJob(provider, appContainer, mutableState, mutableState2, null);
                // The empty context adds nothing, so the job runs in the scope's own context.
                // DEFAULT start schedules it right away, and invoke does not wait for it.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, unpairProviderJob);
                return Unit.INSTANCE;
            case 1:
                // Written synchronously, before the delete job is even launched.
                this.loading.setValue(false);
                AppContainer appContainer2 = (AppContainer) this.source;
                Provider provider2 = (Provider) this.target;
                BackStack navController = (BackStack) this.state;
                // The trailing null is the job's continuation. launch supplies the real one when
                // it creates the coroutine.
                DeleteProvider deleteProvider = new DeleteProvider(appContainer2, provider2, navController, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, deleteProvider);
                return Unit.INSTANCE;
            case 2:
                AppContainer appContainer3 = (AppContainer) this.source;
                Conversation conversation = (Conversation) this.target;
                MutableState mutableState3 = this.loading;
                ConversationSelectTask conversationSelectTask = new ConversationSelectTask(appContainer3, conversation, mutableState3, null);
                // The state field is set to null right after this launch, without waiting for the
                // select task to finish.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, conversationSelectTask);
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
            case 3:
                // Reset before launching the toggle task, which is the reverse of the default
                // branch, where the reset comes after the launch.
                this.loading.setValue(null);
                AppContainer appContainer4 = (AppContainer) this.source;
                Conversation conversation2 = (Conversation) this.target;
                MutableIntState mutableIntState = (MutableIntState) this.state;
                ConversationToggleTask conversationToggleTask = new ConversationToggleTask(appContainer4, conversation2, mutableIntState, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, conversationToggleTask);
                return Unit.INSTANCE;
            // Reached by mode 4 and by any mode outside 0 to 3. Here source holds the FileInfo and
            // target holds the WorkspaceFiles.
            default:
                FileInfo chatSession = (FileInfo) this.source;
                MutableIntState mutableIntState2 = (MutableIntState) this.state;
                WorkspaceFiles workspaceFiles = (WorkspaceFiles) this.target;
                RemoveEntryAndCount removeEntryAndCount = new RemoveEntryAndCount(workspaceFiles, chatSession, mutableIntState2, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, removeEntryAndCount);
                // Written after the launch call returns, not when the removal job completes.
                this.loading.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
