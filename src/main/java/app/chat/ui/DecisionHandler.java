package app.chat.ui;

import coroutines.EventChannels;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.changelog.ApprovalChoice;
import app.changelog.ConversationStore;

import kotlinx.coroutines.channels.Channel;

import kotlin.jvm.functions.Function1;

/**
 * Sends either an approval decision or trimmed input text to the conversation's channels.
 */
public final class DecisionHandler implements Function1 {
    public final int $switch_field;
    public final ConversationStore $this_with;

    public DecisionHandler(ConversationStore conversationStore, int switchField) {
        this.$switch_field = switchField;
        this.$this_with = conversationStore;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch(this.$switch_field) {
            case 0: {
                ApprovalChoice decision = (ApprovalChoice) p1;
                Intrinsics.checkNotNullParameter(decision, "decision");
                Channel approvalChannel = this.$this_with.approvalChannel;
                // With no open channel the event is dropped without error.
                if(approvalChannel != null) {
                    EventChannels.emit(approvalChannel, decision);
                }
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) p1;
                Intrinsics.checkNotNullParameter(text, "it");
                Channel inputChannel = this.$this_with.inputChannel;
                if(inputChannel != null) {
                    // Input is trimmed before it is sent, so all-whitespace text is sent as an
                    // empty string.
                    EventChannels.emit(inputChannel, StringsKt.trim(text).toString());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
