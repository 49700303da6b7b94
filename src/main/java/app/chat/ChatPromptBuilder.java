/*
 * One Function1 class serves five different callbacks chosen by $r8$classId, and the types of the
 * captured values in f$0 to f$2 depend on the case. Case 0 fills a JSON array with chat messages
 * for a request; case 1 clears a state flag and launches a model selection; case 2 lays out
 * messages in a LazyColumn; case 3 sends a message from a keyboard action; any other id toggles a
 * strategy name in a set. The second constructor is fixed to case 2 and stores the system string
 * in f$0, the messages in f$1 and the callback in f$2.
 */
package app.chat;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

import com.jalraren.domain.model.ToolCallRecord;

import model.ChatTurn;
import app.chat.ui.IndexedItemAction;
import app.chat.ui.ItemRowContent;
import app.chat.ui.SelectModelLambda;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import common.ItemProvider;
import app.navigation.BackStack;
import app.conversation.ActionLambda;
import app.ui.chat2.ChatScreenKt;
import app.plugin.PromptStrategy;
import app.web.HeaderMapper;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ChatPromptBuilder implements Function1 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public ChatPromptBuilder(int classId, Object captured0, Object captured1, Object captured2) {
        this.$r8$classId = classId;
        this.f$0 = captured0;
        this.f$1 = captured1;
        this.f$2 = captured2;
    }

    public ChatPromptBuilder(List messages, String system, Function1 emit) {
        this.$r8$classId = 2;
        this.f$1 = messages;
        this.f$0 = system;
        this.f$2 = emit;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.$r8$classId) {
            case 0:
                {
                    JsonArrayBuilder array = (JsonArrayBuilder) object;
                    Intrinsics.checkNotNullParameter(array, "$this$putJsonArray");
                    String system = (String) this.f$0;
                    boolean systemBlank = StringsKt.isBlank(system);
                    JsonArrayBuilder elements = array;
                    // The system entry goes first and appears only when the system text has at
                    // least one non-whitespace character.
                    if (!systemBlank) {
                        JsonObjectBuilder b = new JsonObjectBuilder();
                        O2.b_2.B0(b, "role", "system");
                        O2.b_2.B0(b, "content", system);
                        elements.add(b.build());
                    }
                    List alist = (List) this.f$1;
                    // persist receives the turns in the order they will be sent, with tool results
                    // regrouped under the turn that made their calls.
                    ArrayList persist = new ArrayList<>(alist.size() + 4);
                    int i = 0;
                    while (i < alist.size()) {
                        ChatTurn turn = (ChatTurn) alist.get(i);
                        // A turn with tool calls is followed in the output by exactly one tool
                        // turn per call, in call order; for example, [A(calls c1, c2), T(c2),
                        // T(c1), U] becomes [A, T(c1), T(c2), U].
                        if (!turn.toolCalls.isEmpty()) {
                            List list;
                            ArrayList resultRows = new ArrayList<>((list = turn.toolCalls).size());
                            // Collect the tool results that directly follow this tool-call turn.
                            while (true) {
                                i++;
                                // The scan stops at the first turn with a blank toolCallId and
                                // leaves i pointing there, which is why the outer loop continues
                                // without incrementing i again.
                                if (i >= alist.size() || StringsKt.isBlank(((ChatTurn) alist.get(i)).toolCallId)) {
                                    break;
                                }
                                resultRows.add(alist.get(i));
                            }
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(resultRows, 10));
                            if (capacity < 16) {
                                capacity = 16;
                            }
                            LinkedHashMap h = new LinkedHashMap<>(capacity);
                            for (Object row : resultRows) {
                                // Results are keyed by toolCallId, so a repeated id keeps the
                                // later turn, and a result whose id matches none of the calls is
                                // dropped.
                                h.put(((ChatTurn) row).toolCallId, row);
                            }
                            persist.add(turn);
                            for (ToolCallRecord record : (List<ToolCallRecord>) list) {
                                ChatTurn fallback2 = (ChatTurn) h.get(record.id);
                                if (fallback2 == null) {
                                    // A call with no matching result gets a placeholder tool turn
                                    // carrying the call's id and a fixed text, so every call id is
                                    // answered; with c2 missing, [A(c1, c2), T(c1)] becomes [A,
                                    // T(c1), placeholder(c2)].
                                    fallback2 = new ChatTurn("tool", "(工具结果缺失)", null, record.id, 4);
                                }
                                persist.add(fallback2);
                            }
                            continue;
                        }
                        // A tool turn that does not directly follow its calling turn is dropped
                        // here; only turns with a blank toolCallId pass through.
                        if (StringsKt.isBlank(turn.toolCallId)) {
                            persist.add(turn);
                        }
                        i++;
                    }
                    for (ChatTurn message : (ArrayList<ChatTurn>) persist) {
                        boolean plainMessage = StringsKt.isBlank(message.toolCallId);
                        String contentPayload = message.content;
                        // Tool turns are written with role "tool", their tool_call_id and their
                        // content; this role overrides the turn's own role field.
                        if (!plainMessage) {
                            JsonObjectBuilder b = new JsonObjectBuilder();
                            O2.b_2.B0(b, "role", "tool");
                            O2.b_2.B0(b, "tool_call_id", message.toolCallId);
                            O2.b_2.B0(b, "content", contentPayload);
                            elements.add(b.build());
                            continue;
                        }
                        if (!message.toolCalls.isEmpty()) {
                            // Turns with calls are delegated to ToolCallJsonWriter, and array and
                            // elements are the same builder, so the output order is kept.
                            Function1 writer = new ToolCallJsonWriter(message, 0);
                            Intrinsics.checkNotNullParameter(array, "<this>");
                            JsonObjectBuilder item = new JsonObjectBuilder();
                            writer.invoke(item);
                            JsonObject built = item.build();
                            array.add(built);
                            continue;
                        }
                        JsonObjectBuilder b = new JsonObjectBuilder();
                        O2.b_2.B0(b, "role", message.role);
                        O2.b_2.B0(b, "content", contentPayload);
                        elements.add(b.build());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String model = (String) object;
                    Intrinsics.checkNotNullParameter(model, "model");
                    ((MutableState) this.f$1).setValue(Boolean.FALSE);
                    SelectModelLambda select = new SelectModelLambda((app.sync.AppContainer) this.f$2, model);
                    BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.f$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, select);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyListScope lazyColumn = (LazyListScope) object;
                    Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                    HeaderMapper keyMapper = new HeaderMapper(7);
                    List messages = (List) this.f$1;
                    int size = messages.size();
                    // The item count, the key provider and the content-type provider all read the
                    // same messages list, so keys and rows stay aligned by index.
                    ItemProvider key = new ItemProvider(16, keyMapper, messages);
                    IndexedItemAction contentType = new IndexedItemAction(0, messages);
                    ItemRowContent row = new ItemRowContent(messages, (String) this.f$0, (Function1) this.f$2);
                    lazyColumn.items(size, key, contentType, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, row));
                    return Unit.INSTANCE;
                }
            case 3:
                Intrinsics.checkNotNullParameter((KeyboardActionScope) object, "$this$KeyboardActions");
                // The keyboard action only triggers the send; the app container, back stack and
                // state captured in f$0 to f$2 are passed through unchanged.
                ChatScreenKt.sendMessage((app.sync.AppContainer) this.f$0, (BackStack) this.f$1, (MutableState) this.f$2);
                return Unit.INSTANCE;
            default:
                {
                    boolean checked = (Boolean) object;
                    PromptStrategy item = (PromptStrategy) this.f$1;
                    Set selected = (Set) this.f$0;
                    // Checked adds the strategy's name and unchecked removes it; plus and minus
                    // build a new set, leaving the captured one unchanged, e.g. {a} with b checked
                    // gives {a, b}.
                    Set set = checked ? kotlin.collections.SetsKt.plus(selected, item.getName()) : kotlin.collections.SetsKt.minus(selected, item.getName());
                    ActionLambda update = new ActionLambda(set, 7);
                    ((Function1) this.f$2).invoke(update);
                    return Unit.INSTANCE;
                }
        }
    }
}
