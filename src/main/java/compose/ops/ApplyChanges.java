/*
 * Takes no arguments and passes the slot writer and the pending changes to
 * SlotTableKt.applyChanges, which does all the work.
 */
package compose.ops;

import compose.ops.OperationArgs;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotTableKt;
import runtime.SlotWriter;

public final class ApplyChanges extends Operation {

    /**
     * Zero int and zero object arguments, since apply reads none.
     */
    public static final ApplyChanges INSTANCE = new ApplyChanges(0, 0, 3);

    public ApplyChanges(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        SlotTableKt.applyChanges(slotWriter, pendingChanges);
    }
}
