/*
 * Builds the JSON for an assistant turn that made tool calls, in two modes picked by $r8$classId.
 * Mode 0 writes role, content and a tool_calls array, filling that array through a mode-1 instance
 * over the same turn. Any other id appends one object per ToolCallRecord carrying its id, the type
 * "function" and a function object written by ActionLambda.
 */
package app.chat;

import com.jalraren.domain.model.ToolCallRecord;

import model.ChatTurn;
import app.conversation.ActionLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class ToolCallJsonWriter implements Function1 {
    public final int $r8$classId;
    public final ChatTurn message;

    public ToolCallJsonWriter(ChatTurn message, int classId) {
        this.$r8$classId = classId;
        this.message = message;
    }

    @Override
    public final Object invoke(Object object) {
        switch($r8$classId) {
            case 0:
                {
                    JsonObjectBuilder $this$addJsonObject1 = (JsonObjectBuilder)object;
                    Intrinsics.checkNotNullParameter($this$addJsonObject1, "$this$addJsonObject");
                    ChatTurn turn = this.message;
                    JsonElementBuildersKt.put($this$addJsonObject1, "role", turn.role);
                    String content3 = turn.content;
                    // Blank content becomes JSON null instead of text.
                    $this$addJsonObject1.put("content", StringsKt.isBlank(content3) ? JsonNull.INSTANCE : JsonElementKt.JsonPrimitive(content3));
                    // A second writer in mode 1 over the same turn fills the array, so the entries
                    // follow the order of the turn's toolCalls list.
                    JsonElementBuildersKt.putJsonArray($this$addJsonObject1, "tool_calls", new ToolCallJsonWriter(turn, 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    JsonArrayBuilder $this$putJsonArray = (JsonArrayBuilder)object;
                    Intrinsics.checkNotNullParameter($this$putJsonArray, "$this$putJsonArray");
                    // An empty toolCalls list leaves the array empty, though the key is still
                    // written by the mode-0 caller.
                    for (ToolCallRecord call : (List<ToolCallRecord>) this.message.toolCalls) {
                        JsonObjectBuilder $this$addJsonObject2 = new JsonObjectBuilder();
                        JsonElementBuildersKt.put($this$addJsonObject2, "id", call.id);
                        // Every call is tagged with the literal type "function"; no other type is
                        // produced.
                        JsonElementBuildersKt.put($this$addJsonObject2, "type", "function");
                        // The function object is built by ActionLambda from the call record, and
                        // the object is only added once fully built.
                        JsonElementBuildersKt.putJsonObject($this$addJsonObject2, "function", new ActionLambda(call, 1));
                        JsonObject built = $this$addJsonObject2.build();
                        $this$putJsonArray.add(built);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
