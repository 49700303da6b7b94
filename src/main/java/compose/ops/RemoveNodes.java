/*
 * Forwards a node removal to the applier. The first int argument is the index where removal starts
 * and the second is the number of nodes; both go straight to the applier's remove, and slots and
 * pending changes are not touched.
 */
package compose.ops;

import compose.ops.OperationArgs;
import androidx.compose.runtime.Applier;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;

public final class RemoveNodes extends Operation {

    /**
     * Two int arguments, removeIndex and count, and no object arguments.
     */
    public static final RemoveNodes INSTANCE = new RemoveNodes(2, 0, 2);

    public RemoveNodes(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        int removeIndex = operationArgs.getInt(0);
        int count = operationArgs.getInt(1);
        Applier stringComparators = (Applier) applyContext.applier;
        stringComparators.remove(removeIndex, count);
    }

    @Override
    public final String intParamName(int i) {
        if (i == 0) {
            return "removeIndex";
        }
        if (i == 1) {
            return "count";
        }
        return super.intParamName(i);
    }
}
