/*
 * Wraps one captured string into a one-argument function whose meaning depends on the kind code.
 * It can match a conversation by id, write a JSON "type" field, copy a conversation with a new
 * working directory, or point a WebView at the string as a URL.
 */
package app.conversation;

import android.webkit.WebView;
import com.jalraren.domain.model.Conversation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class StringBoundLambda implements Function1 {
    public final int kind;
    public final String text;

    public StringBoundLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean bool = false;
        boolean idx = true;
        switch (this.kind) {
            case 0:
                // True only when the conversation id equals the captured string exactly.
                if (!Intrinsics.areEqual(((Conversation) p1).id, this.text)) {
                    return bool;
                }
                return idx;
            case 1:
                JsonObjectBuilder $this$putJsonObject = (JsonObjectBuilder) p1;
                Intrinsics.checkNotNullParameter($this$putJsonObject, "$this$putJsonObject");
                JsonElementBuildersKt.put($this$putJsonObject, "type", this.text);
                return Unit.INSTANCE;
            case 2:
                // Only the working directory is replaced; every other field of the conversation is
                // kept.
                Conversation c = (Conversation) p1;
                return c.copy(c.id, c.title, c.createdAt, c.updatedAt, c.providerId, c.model, c.remoteSessionId, c.messageCount, c.pinned, this.text);
            default:
                WebView view = (WebView) p1;
                Intrinsics.checkNotNullParameter(view, "view");
                // The page is loaded only when the view shows a different URL, so calling this
                // again with the same address does not reload the page.
                if (!Intrinsics.areEqual(view.getUrl(), this.text)) {
                    view.loadUrl(this.text);
                }
                return Unit.INSTANCE;
        }
    }
}
