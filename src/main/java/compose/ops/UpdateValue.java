/*
 * Applies a value to the node being built. apply reads object 0 as the value and object 1 as a
 * two-argument block, then calls the block with the context's current node first and the value
 * second.
 */
package compose.ops;

import compose.ops.OperationArgs;
import kotlin.jvm.functions.Function2;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;

public final class UpdateValue extends Operation {

    /**
     * Two object arguments, value then block; apply depends on that order.
     */
    public static final UpdateValue INSTANCE = new UpdateValue(0, 2, 1);

    public UpdateValue(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        Object object = operationArgs.getObject(0);
        ((Function2) operationArgs.getObject(1)).invoke(applyContext.currentNode(), object);
    }

    @Override
    public final String objectParamName(int i) {
        if (i == 0) {
            return "value";
        }
        if (i == 1) {
            return "block";
        }
        return super.objectParamName(i);
    }
}
