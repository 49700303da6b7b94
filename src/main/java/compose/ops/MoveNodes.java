/*
 * Forwards a node move to the applier. apply reads from, to and count from the int arguments in
 * that order and passes them to the applier's move, leaving the slot writer and pending changes
 * untouched.
 */
package compose.ops;

import compose.ops.OperationArgs;
import androidx.compose.runtime.Applier;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;

public final class MoveNodes extends Operation {

    /**
     * Three int arguments and no object arguments; their order must match the names returned by
     * intParamName.
     */
    public static final MoveNodes INSTANCE = new MoveNodes(3, 0, 2);

    public MoveNodes(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        int from = operationArgs.getInt(0);
        int to = operationArgs.getInt(1);
        int count = operationArgs.getInt(2);
        Applier stringComparators = (Applier) applyContext.applier;
        stringComparators.move(from, to, count);
    }

    @Override
    public final String intParamName(int i) {
        // Indexes 0, 1 and 2 name the arguments apply reads; any other index falls back to the
        // base class.
        if (i == 0) {
            return "from";
        }
        if (i == 1) {
            return "to";
        }
        if (i == 2) {
            return "count";
        }
        return super.intParamName(i);
    }
}
