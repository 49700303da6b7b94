package app.chat;

import com.jalraren.domain.model.ToolCallRecord;

import app.chat.model.ChatTurn;
import app.chat.ui.IndexedItemAction;
import app.chat.ui.ItemRowContent;
import app.chat.ui.SelectModelLambda;
import app.common.ItemProvider;
import app.composer.MessageComposer;
import app.conversation.ActionLambda;
import app.input.InputActions;
import app.selection.SelectableItem;
import app.settings.ModelSettings;
import app.web.HeaderMapper;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function1 that serves several lambdas; $r8$classId picks which body runs and f$0 to f$2 hold
 * what it captured.
 */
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

    /**
     * Lazy-column form: f$0 holds the system text, f$1 the messages, f$2 the emit callback.
     */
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
                    // Builds the chat messages array: system message first, then turns with tool
                    // results rearranged.
                    R2.f_2 array = (R2.f_2) object;
                    Intrinsics.checkNotNullParameter(array, "$this$putJsonArray");
                    String system = (String) this.f$0;
                    boolean systemBlank = C2.p_2.y0(system);
                    ArrayList elements = array.a;
                    // A system text for which y0 holds adds no system entry.
                    if (!systemBlank) {
                        R2.y_2 b = new R2.y_2();
                        O2.b_2.B0(b, "role", "system");
                        O2.b_2.B0(b, "content", system);
                        elements.add(b.a());
                    }
                    List alist = (List) this.f$1;
                    // Four slots beyond the list size leave room for placeholder tool results.
                    ArrayList persist = new ArrayList<>(alist.size() + 4);
                    int i = 0;
                    while (i < alist.size()) {
                        ChatTurn turn = (ChatTurn) alist.get(i);
                        // A tool-call turn takes the tool-result turns right after it; the scan
                        // stops at the first turn for which y0 holds on toolCallId.
                        if (!turn.toolCalls.isEmpty()) {
                            List list;
                            ArrayList resultRows = new ArrayList<>((list = turn.toolCalls).size());
                            // Collect the tool results that directly follow this tool-call turn.
                            while (true) {
                                i++;
                                if (i >= alist.size() || C2.p_2.y0(((ChatTurn) alist.get(i)).toolCallId)) {
                                    break;
                                }
                                resultRows.add(alist.get(i));
                            }
                            // Keyed by toolCallId, so with a duplicate id the later result wins.
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(resultRows, 10));
                            if (capacity < 16) {
                                capacity = 16;
                            }
                            LinkedHashMap h = new LinkedHashMap<>(capacity);
                            for (Object row : resultRows) {
                                h.put(((ChatTurn) row).toolCallId, row);
                            }
                            persist.add(turn);
                            // Results are put out in tool-call order, not arrival order, each one
                            // right after its call turn.
                            for (ToolCallRecord record : (List<ToolCallRecord>) list) {
                                ChatTurn fallback2 = (ChatTurn) h.get(record.id);
                                if (fallback2 == null) {
                                    // A call with no matching result gets a placeholder tool turn,
                                    // so every call id gets a reply.
                                    fallback2 = new ChatTurn("tool", "(工具结果缺失)", null, record.id, 4);
                                }
                                persist.add(fallback2);
                            }
                            // i already points past the absorbed results, so the loop skips the
                            // increment.
                            continue;
                        }
                        // A tool result that no tool-call turn absorbed is dropped.
                        if (C2.p_2.y0(turn.toolCallId)) {
                            persist.add(turn);
                        }
                        i++;
                    }
                    for (ChatTurn message : (ArrayList<ChatTurn>) persist) {
                        boolean plainMessage = C2.p_2.y0(message.toolCallId);
                        String contentPayload = message.content;
                        // Tool results carry tool_call_id; tool-call turns get their shape from
                        // ToolCallJsonWriter.
                        if (!plainMessage) {
                            R2.y_2 b = new R2.y_2();
                            O2.b_2.B0(b, "role", "tool");
                            O2.b_2.B0(b, "tool_call_id", message.toolCallId);
                            O2.b_2.B0(b, "content", contentPayload);
                            elements.add(b.a());
                            continue;
                        }
                        if (!message.toolCalls.isEmpty()) {
                            Function1 writer = new ToolCallJsonWriter(message, 0);
                            Intrinsics.checkNotNullParameter(array, "<this>");
                            R2.y_2 item = new R2.y_2();
                            writer.invoke(item);
                            R2.x_2 built = item.a();
                            array.a.add(built);
                            continue;
                        }
                        R2.y_2 b = new R2.y_2();
                        O2.b_2.B0(b, "role", message.role);
                        O2.b_2.B0(b, "content", contentPayload);
                        elements.add(b.a());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Chooses a model: sets the shared state to false, then starts
                    // SelectModelLambda through F2.A_2.q.
                    String model = (String) object;
                    Intrinsics.checkNotNullParameter(model, "model");
                    ((MutableState) this.f$1).setValue(Boolean.FALSE);
                    SelectModelLambda select = new SelectModelLambda((ModelSettings) this.f$2, model, null);
                    F2.A_2.q((K2.c_2) this.f$0, null, null, select, 3);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Lays out one lazy row per message, using ItemProvider keys and
                    // IndexedItemAction content types.
                    LazyListScope lazyColumn = (LazyListScope) object;
                    Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                    HeaderMapper keyMapper = new HeaderMapper(7);
                    List messages = (List) this.f$1;
                    int size = messages.size();
                    ItemProvider key = new ItemProvider(16, keyMapper, messages);
                    IndexedItemAction contentType = new IndexedItemAction(0, messages);
                    ItemRowContent row = new ItemRowContent(messages, (String) this.f$0, (Function1) this.f$2);
                    lazyColumn.items(size, key, contentType, new P.p_2(row, -632812321, true));
                    return Unit.INSTANCE;
                }
            case 3:
                // Keyboard action that submits through InputActions.submit.
                Intrinsics.checkNotNullParameter((KeyboardActionScope) object, "$this$KeyboardActions");
                InputActions.submit((y1.l_2) this.f$0, (MessageComposer) this.f$1, (MutableState) this.f$2);
                return Unit.INSTANCE;
            default:
                {
                    // Checkbox change: builds a new set with the item's key added or removed and
                    // hands it to the update callback.
                    boolean checked = (Boolean) object;
                    SelectableItem item = (SelectableItem) this.f$1;
                    Set selected = (Set) this.f$0;
                    LinkedHashSet set = checked ? l2.y_2.M0(selected, item.key()) : l2.y_2.K0(selected, item.key());
                    ActionLambda update = new ActionLambda(set, 7);
                    ((Function1) this.f$2).invoke(update);
                    return Unit.INSTANCE;
                }
        }
    }
}
