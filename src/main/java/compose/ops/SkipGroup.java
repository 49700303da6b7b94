/*
 * Takes no arguments and moves the slot writer past its current group by calling skipCurrentGroup.
 */
package compose.ops;

import compose.ops.OperationArgs;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;

public final class SkipGroup extends Operation {

    /**
     * No int or object arguments.
     */
    public static final SkipGroup INSTANCE = new SkipGroup(0, 0, 3);

    public SkipGroup(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        slotWriter.skipCurrentGroup();
    }
}
