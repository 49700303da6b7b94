/*
 * Builds a finished user chat message with a fresh short id, the current time, the given content
 * and the model and provider it was sent to.
 */
package app.conversation;

import com.jalraren.domain.model.ChatMessage;
import java.util.UUID;
import com.jalraren.domain.model.MessageStatus;
import com.jalraren.domain.model.Role;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatMessageFactory {
    public static ChatMessage createUserMessage(ChatMessageFactory factory, String content, String model, String providerId) {
        Role role = Role.USER;
        MessageStatus status = MessageStatus.DONE;
        factory.getClass();
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        String s = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        // A random UUID has 36 characters including four hyphens. Removing them leaves 32 hex
        // digits, and the first 16 of those become the message id.
        String id = StringsKt.take(s.replace("-", ""), 16);
        long currentTimeMillis = System.currentTimeMillis();
        // The empty strings and the empty list fill the message's remaining text and list fields,
        // and null fills the one nullable slot.
        return new ChatMessage(id, role, content, currentTimeMillis, status, model, providerId, "", CollectionsKt.emptyList(), null, "");
    }
}
