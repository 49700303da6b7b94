package app.conversation;

import android.webkit.WebView;
import com.jalraren.domain.model.Conversation;
import core.Unit;
import descriptors.JsonBuilderKt;
import json.JsonObjectBuilder;
import kotlin.jvm.functions.Function1;
import lang.Intrinsics;

/**
 * Each kind uses the captured text differently: as an id match, as a JSON "type" value, as a
 * copied field, or as a URL.
 */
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
                if (!Intrinsics.areEqual(((Conversation) p1).id, this.text)) {
                    return bool;
                }
                return idx;
            case 1:
                JsonObjectBuilder $this$putJsonObject = (JsonObjectBuilder) p1;
                Intrinsics.checkNotNullParameter($this$putJsonObject, "$this$putJsonObject");
                JsonBuilderKt.putString($this$putJsonObject, "type", this.text);
                return Unit.INSTANCE;
            case 2:
                // Only the field at the text position is replaced; the mask keeps every other
                // field of the conversation.
                return Conversation.copy$default((Conversation) p1, null, null, 0L, null, null, null, 0, false, null, this.text, 4095);
            default:
                WebView view = (WebView) p1;
                Intrinsics.checkNotNullParameter(view, "view");
                // Loads the URL only when it differs, so recomposing does not reload a page that
                // is already showing.
                if (!Intrinsics.areEqual(view.getUrl(), this.text)) {
                    view.loadUrl(this.text);
                }
                return Unit.INSTANCE;
        }
    }
}
