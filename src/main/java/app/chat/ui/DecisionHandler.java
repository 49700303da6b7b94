package app.chat.ui;

import app.changelog.ApprovalChoice;
import app.changelog.ConversationStore;

import coroutines.EventChannel;

import strings.TextUtils2;

import jvm.Intrinsics;

import core.Unit;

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
                EventChannel approvalChannel = this.$this_with.approvalChannel;
                // With no open channel the event is dropped without error.
                if(approvalChannel != null) {
                    approvalChannel.emit(decision);
                }
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) p1;
                Intrinsics.checkNotNullParameter(text, "it");
                EventChannel inputChannel = this.$this_with.inputChannel;
                if(inputChannel != null) {
                    // Input is trimmed before it is sent, so all-whitespace text is sent as an
                    // empty string.
                    inputChannel.emit(TextUtils2.trim(text).toString());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
