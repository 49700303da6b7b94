package app.chat.ui;

import runtime.MutableIntState;
import runtime.MutableState;

import state.ApiKeyState;

import app.storage.WorkspaceFiles;
import app.sync.AppContainer;
import app.webpage.ProcessEachEntry;

import coroutines.CoroutineRunner;

import com.jalraren.domain.model.ChatMessage;

import core.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Click action with two uses, picked by constructor: delete a message, or process workspace
 * entries.
 */
public final class ActionLauncher implements Function0 {
    public final int $switch_field;
    public final ApiKeyState $scope;
    public final MutableState $sheets;
    public final Object $session;
    public final Object $updated;

    public ActionLauncher(ApiKeyState scope, MutableState sheets, WorkspaceFiles workspaceFiles, MutableIntState counter) {
        this.$switch_field = 1;
        this.$scope = scope;
        this.$sheets = sheets;
        // session and updated hold different types in each mode; invoke casts them by switch
        // field.
        this.$session = workspaceFiles;
        this.$updated = counter;
    }

    public ActionLauncher(ApiKeyState scope, AppContainer container, ChatMessage message, MutableState sheets) {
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
                RemoveMessageCoroutine removeMessage = new RemoveMessageCoroutine((AppContainer) this.$session, (ChatMessage) this.$updated, null);
                CoroutineRunner.launch(this.$scope, null, null, removeMessage, 3);
                // The sheet is cleared right after launch, without waiting for the deletion to
                // finish.
                this.$sheets.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                // Here the sheet is hidden before the work is launched.
                this.$sheets.setValue(Boolean.FALSE);
                ProcessEachEntry processEntries = new ProcessEachEntry((WorkspaceFiles) this.$session, (MutableIntState) this.$updated, null);
                CoroutineRunner.launch(this.$scope, null, null, processEntries, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
