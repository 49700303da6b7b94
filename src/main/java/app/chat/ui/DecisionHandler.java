/*
 * Answers a pending request on the ChatAgent. Mode 0 completes approvalChannel with an
 * ApprovalChoice, and any other mode completes inputChannel with the trimmed text. A null channel
 * means nothing is waiting, so the value is dropped.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.changelog.ApprovalChoice;
import app.changelog.ChatAgent;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.functions.Function1;

public final class DecisionHandler implements Function1 {
    public final int $switch_field;
    public final ChatAgent $this_with;

    public DecisionHandler(ChatAgent conversationStore, int switchField) {
        this.$switch_field = switchField;
        this.$this_with = conversationStore;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch(this.$switch_field) {
            case 0: {
                ApprovalChoice decision = (ApprovalChoice) p1;
                Intrinsics.checkNotNullParameter(decision, "decision");
                CompletableDeferred approvalChannel = this.$this_with.approvalChannel;
                // CompletableDeferred.complete takes effect only once, so a second decision for
                // the same deferred returns false and is ignored.
                if(approvalChannel != null) {
                    approvalChannel.complete(decision);
                }
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) p1;
                Intrinsics.checkNotNullParameter(text, "it");
                CompletableDeferred inputChannel = this.$this_with.inputChannel;
                if(inputChannel != null) {
                    // Surrounding whitespace is removed, so "  yes " arrives as "yes" and blank
                    // input arrives as an empty string.
                    inputChannel.complete(StringsKt.trim(text).toString());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
