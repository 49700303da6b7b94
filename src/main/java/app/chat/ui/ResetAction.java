package app.chat.ui;

import coroutines.EventChannels;

import kotlin.Unit;

import kotlinx.coroutines.channels.Channel;

import app.changelog.ConversationStore;

import kotlin.jvm.functions.Function0;

/**
 * Conversation action with three uses: send empty input, resume, or clear the reset state.
 */
public final class ResetAction implements Function0 {
    public final int $switch_field;
    public final ConversationStore $this_with;

    public ResetAction(ConversationStore conversationStore, int switchField) {
        this.$switch_field = switchField;
        this.$this_with = conversationStore;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch(this.$switch_field) {
            case 0: {
                Channel inputChannel = this.$this_with.inputChannel;
                if(inputChannel != null) {
                    // Sends an empty string on the input channel, skipped when there is no
                    // channel.
                    EventChannels.emit(inputChannel, "");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                // Only ever unpauses here; this never pauses.
                this.$this_with.setPaused(false);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                this.$this_with.reset.clear(null);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
