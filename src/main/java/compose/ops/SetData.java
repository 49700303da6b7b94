/*
 * Stores the single object argument in the slot writer through setData; where it goes is decided
 * inside the writer.
 */
package compose.ops;

import compose.ops.OperationArgs;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;

public final class SetData extends Operation {

    /**
     * One object argument, named "data", and no int arguments.
     */
    public static final SetData INSTANCE = new SetData(0, 1, 1);

    public SetData(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        slotWriter.setData(operationArgs.getObject(0));
    }

    @Override
    public final String objectParamName(int i) {
        return i == 0 ? "data" : super.objectParamName(i);
    }
}
