/*
 * Performs one of three resets on a ChatAgent, chosen by $switch_field. Mode 0 answers a pending
 * input request with an empty string. Mode 1 clears the paused state. Any other mode sets events
 * to null.
 */
package app.chat.ui;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;

import app.changelog.ChatAgent;

import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int $switch_field;
    public final ChatAgent $this_with;

    public ResetAction(ChatAgent conversationStore, int switchField) {
        this.$switch_field = switchField;
        this.$this_with = conversationStore;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch(this.$switch_field) {
            case 0: {
                CompletableDeferred inputChannel = this.$this_with.inputChannel;
                if(inputChannel != null) {
                    // Completes with an empty string, unlike DecisionHandler's trimmed text. With
                    // no pending inputChannel, nothing happens.
                    inputChannel.complete("");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                this.$this_with.setPaused(false);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                // Sets events to null, dropping whatever value it held.
                this.$this_with.events.setValue(null);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
