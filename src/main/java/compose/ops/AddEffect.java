/*
 * Queues a side-effect callback. apply reads its single object argument as a Function0 and appends
 * it to the pending changes' effects list without running it.
 */
package compose.ops;

import compose.ops.OperationArgs;
import kotlin.jvm.functions.Function0;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;

import java.util.ArrayList;

public final class AddEffect extends Operation {

    /**
     * Shared instance with zero int arguments and one object argument, matching the single
     * getObject(0) read in apply.
     */
    public static final AddEffect INSTANCE = new AddEffect(0, 1, 1);

    public AddEffect(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        Function0 function0 = (Function0) operationArgs.getObject(0);
        ArrayList arrayList = (ArrayList) pendingChanges.effects;
        arrayList.add(function0);
    }

    @Override
    public final String objectParamName(int i) {
        // Names object parameter 0 "effect"; any other index falls back to the base naming.
        return i == 0 ? "effect" : super.objectParamName(i);
    }
}
