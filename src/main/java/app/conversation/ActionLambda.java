/*
 * Bundles several unrelated one-argument callbacks into one Function1 class, choosing the
 * behaviour from the kind code fixed at construction. The captured value and the argument are cast
 * to whatever the chosen branch expects. Branches match an alarm by id, fill a JSON object with a
 * tool call, derive new settings snapshots, or start and stop the streaming service when a toggle
 * changes. Callers must pair each kind with a value and argument of the matching types, because
 * every branch casts without checking.
 */
package app.conversation;

import android.content.Intent;
import com.jalraren.JalraRenApp;
import com.jalraren.data.store.AlarmRecord;
import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.ToolCallRecord;
import com.jalraren.domain.model.WorkspaceLocation;
import com.jalraren.service.StreamingService;
import app.compat2.ReceiverCompat;
import core.ResultChecks;
import app.sync.AppContainer;
import java.util.LinkedHashSet;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class ActionLambda implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, 6 and 7 have their own cases, and any other code falls
     * to the streaming-service toggle.
     */
    public final int kind;
    /**
     * Captured object whose type depends on kind: an AlarmRecord for 0, a ToolCallRecord for 1, a
     * WorkspaceLocation for 6, a LinkedHashSet for 7, otherwise the JalraRenApp.
     */
    public final Object value;

    public ActionLambda(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean bool = false;
        boolean idx = true;
        switch (this.kind) {
            case 0:
                // True only when the argument has the same id as the captured alarm, so a filter
                // or search can find that alarm's record in a list.
                if (((AlarmRecord) p1).id != ((AlarmRecord) this.value).id) {
                    return bool;
                }
                return idx;
            case 1: {
                JsonObjectBuilder $this$putJsonObject = (JsonObjectBuilder) p1;
                Intrinsics.checkNotNullParameter($this$putJsonObject, "$this$putJsonObject");
                ToolCallRecord it = (ToolCallRecord) this.value;
                JsonElementBuildersKt.put($this$putJsonObject, "name", it.name);
                String args = it.arguments;
                // Null or whitespace-only arguments become an empty JSON object text, so the
                // "arguments" field is always present. For example, "  " is written as "{}".
                if (args == null || StringsKt.isBlank(args)) {
                    args = "{}";
                }
                JsonElementBuildersKt.put($this$putJsonObject, "arguments", args);
                return Unit.INSTANCE;
            }
            case 6: {
                AppSettings it2 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Only the WorkspaceLocation argument is replaced; the bitmask marks every other
                // argument as defaulted, so those fields keep their current values.
                return AppSettings.copy$default(it2, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, (WorkspaceLocation) this.value, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -1048577, 7);
            }
            case 7: {
                AppSettings it3 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Passes the captured set and a true flag into the copy helper, leaving every
                // other slot at its placeholder value.
                return AppSettings.copy$default(it3, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, (LinkedHashSet) this.value, true, null, -1, 4);
            }
            default: {
                JalraRenApp this$03 = (JalraRenApp) this.value;
                boolean enabled = ((Boolean) p1).booleanValue();
                AppContainer container = this$03.container;
                // The container is filled in after construction, so reading it first fails with an
                // uninitialized-property error.
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                // The toggle has no effect unless the foreground-service setting is on in the
                // current settings snapshot.
                if (((AppSettings) ((StateFlow) container.settingsStateHolder).getValue()).foregroundService) {
                    if (enabled) {
                        StreamingService.Companion.getClass();
                        // The shared running flag guards the start. It is set before the start
                        // request, so a second enable while running sends nothing.
                        if (!StreamingService.running) {
                            StreamingService.running = true;
                            Object result;
                            try {
                                ReceiverCompat.startForegroundService(this$03, new Intent(this$03, StreamingService.class).setAction("com.jalraren.action.START_STREAM"));
                                result = Unit.INSTANCE;
                            } catch (Throwable th) {
                                result = ResultKt.createFailure(th);
                            }
                            // A failed start is caught and turned into a Result failure rather
                            // than thrown, so the toggle callback returns normally either way.
                            Throwable failure = ResultChecks.exceptionOrNull(result);
                            if (failure != null) {
                                String msg = "启动失败：" + failure.getMessage();
                                Intrinsics.checkNotNullParameter(msg, "msg");
                            }
                        }
                    } else {
                        StreamingService.Companion.getClass();
                        // The flag is cleared before the stop request is sent, and any exception
                        // from sending it is swallowed.
                        StreamingService.running = false;
                        try {
                            this$03.startService(new Intent(this$03, StreamingService.class).setAction("com.jalraren.action.STOP_SELF"));
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
