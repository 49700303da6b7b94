package app.chat;

import com.jalraren.domain.model.ToolCallRecord;

import app.chat.model.ChatTurn;
import app.conversation.ActionLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes tool-call JSON: mode 0 writes the assistant message object, any other mode writes its
 * tool_calls array.
 */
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
                    R2.y_2 $this$addJsonObject1 = (R2.y_2)object;
                    Intrinsics.checkNotNullParameter($this$addJsonObject1, "$this$addJsonObject");
                    ChatTurn turn = this.message;
                    O2.b_2.B0($this$addJsonObject1, "role", turn.role);
                    String content3 = turn.content;
                    // Content that fails y0 becomes JSON null instead of text.
                    $this$addJsonObject1.b(C2.p_2.y0(content3) ? R2.u_2.INSTANCE : R2.n_2.a(content3), "content");
                    O2.b_2.C0($this$addJsonObject1, "tool_calls", new ToolCallJsonWriter(turn, 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    R2.f_2 $this$putJsonArray = (R2.f_2)object;
                    Intrinsics.checkNotNullParameter($this$putJsonArray, "$this$putJsonArray");
                    // Each call is written as type "function", with its details filled in by
                    // ActionLambda.
                    for (ToolCallRecord call : (List<ToolCallRecord>) this.message.toolCalls) {
                        R2.y_2 $this$addJsonObject2 = new R2.y_2();
                        O2.b_2.B0($this$addJsonObject2, "id", call.id);
                        O2.b_2.B0($this$addJsonObject2, "type", "function");
                        O2.b_2.D0($this$addJsonObject2, "function", new ActionLambda(call, 1));
                        R2.x_2 built = $this$addJsonObject2.a();
                        $this$putJsonArray.a.add(built);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
