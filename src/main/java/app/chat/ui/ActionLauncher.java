/*
 * Runs one of two actions, chosen by $switch_field, which is set by the constructor that built the
 * object. Mode 0 launches RemoveMessageCoroutine on $scope and clears $sheets. Mode 1 sets $sheets
 * to false and launches ProcessEachEntry. $session and $updated hold different types in each mode
 * and are cast back in invoke, so each branch must read only what its own constructor stored.
 * invoke does not wait for the launched coroutine.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.storage.WorkspaceFiles;
import app.sync.AppContainer;
import app.webpage.ProcessEachEntry;

import com.jalraren.domain.model.ChatMessage;

import kotlin.jvm.functions.Function0;

public final class ActionLauncher implements Function0 {
    public final int $switch_field;
    public final CoroutineScope $scope;
    public final MutableState $sheets;
    public final Object $session;
    public final Object $updated;

    public ActionLauncher(CoroutineScope scope, MutableState sheets, WorkspaceFiles workspaceFiles, MutableIntState counter) {
        // Mode 1 stores WorkspaceFiles in $session and a MutableIntState in $updated, matching the
        // casts in the default branch.
        this.$switch_field = 1;
        this.$scope = scope;
        this.$sheets = sheets;
        this.$session = workspaceFiles;
        this.$updated = counter;
    }

    public ActionLauncher(CoroutineScope scope, AppContainer container, ChatMessage message, MutableState sheets) {
        // Mode 0 stores the AppContainer in $session and the ChatMessage to remove in $updated.
        this.$switch_field = 0;
        this.$scope = scope;
        this.$session = container;
        this.$updated = message;
        this.$sheets = sheets;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.$switch_field) {
            case 0: {
                RemoveMessageCoroutine removeMessage = new RemoveMessageCoroutine((AppContainer) this.$session, (ChatMessage) this.$updated);
                BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, removeMessage);
                // $sheets is cleared right after the launch, without waiting for the removal to
                // finish.
                this.$sheets.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                // Here $sheets is set to false before the launch, so in this mode it holds a
                // Boolean, while mode 0 stores null.
                this.$sheets.setValue(Boolean.FALSE);
                ProcessEachEntry processEntries = new ProcessEachEntry((WorkspaceFiles) this.$session, (MutableIntState) this.$updated);
                BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, processEntries);
                return Unit.INSTANCE;
            }
        }
    }
}
