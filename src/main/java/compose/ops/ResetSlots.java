/*
 * Rewinds the slot writer to an empty start. It refuses while inserting, clears the writer, then
 * resets the cursor fields.
 */
package compose.ops;

import compose.ops.OperationArgs;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotTableKt;
import runtime.SlotWriter;

public final class ResetSlots extends Operation {

    public static final ResetSlots INSTANCE = new ResetSlots(0, 0, 3);

    public ResetSlots(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        SlotWriter writer = slotWriter;
        if (writer.inserting != 0) {
            SlotTableKt.fail("Cannot reset when inserting");
            throw null;
        }
        writer.clear();
        // The cursor is set after clear: current group 0, currentEnd at slot capacity minus
        // endGap, and current slot, slot offset and node count all zero.
        writer.currentGroup = 0;
        writer.currentEnd = writer.slotsCapacity() - writer.endGap;
        writer.currentSlot = 0;
        writer.slotOffset = 0;
        writer.nodeCount = 0;
    }
}
