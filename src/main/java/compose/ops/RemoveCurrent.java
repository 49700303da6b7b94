/*
 * Removes the last count slots of the writer's parent group. First it walks those slots: a
 * ValueHolder's value is reported to the pending changes as removed, and a RecomposeScope is
 * invalidated. It then deletes the slots and moves the writer's current slot back so it still
 * points at the same data.
 */
package compose.ops;

import compose.ops.OperationArgs;
import runtime.ApplyContext;
import runtime.PendingChanges;
import androidx.compose.runtime.RecomposeScope;
import runtime.SlotTableKt;
import runtime.SlotWriter;
import runtime.ValueHolder;

public final class RemoveCurrent extends Operation {

    public static final RemoveCurrent INSTANCE = new RemoveCurrent(1, 0, 2);

    public RemoveCurrent(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        int count = operationArgs.getInt(0);
        int nodeIndex = slotWriter.currentNodeIndex();
        int parent = slotWriter.parent;
        int start = slotWriter.nodeIndexOf(slotWriter.groups, slotWriter.groupBase(parent));
        // start is where the parent's data begins and end is the data index of the next group
        // record, so [start, end) holds the parent's slots.
        int end = slotWriter.dataIndexOf(slotWriter.groups, slotWriter.groupBase(parent + 1));
        // The loop covers the last count of those slots, never going below start. For example,
        // start 15, end 20 and count 3 visits 17, 18 and 19.
        for (int index = Math.max(start, end - count); index < end; index++) {
            Object obj = slotWriter.slots[slotWriter.slotIndex(index)];
            if (obj instanceof ValueHolder) {
                // The second argument is the distance from the current node index to the slot
                // index; the last two arguments are -1.
                pendingChanges.recordRemove(((ValueHolder) obj).value, nodeIndex - index, -1, -1);
            } else if (obj instanceof RecomposeScope) {
                ((RecomposeScope) obj).invalidate();
            }
        }
        SlotTableKt.require(count > 0);
        int parent2 = slotWriter.parent;
        int start2 = slotWriter.nodeIndexOf(slotWriter.groups, slotWriter.groupBase(parent2));
        // The bounds are read again from the writer and the same range is removed. With end 20 and
        // count 3, removeStart is 17, which must not fall before start.
        int removeStart = slotWriter.dataIndexOf(slotWriter.groups, slotWriter.groupBase(parent2 + 1)) - count;
        SlotTableKt.require(removeStart >= start2);
        slotWriter.removeSlots(removeStart, count, parent2);
        int currentSlot = slotWriter.currentSlot;
        // A current slot at or after the parent's data start is moved back by count to keep up
        // with the removal.
        if (currentSlot >= start2) {
            slotWriter.currentSlot = currentSlot - count;
        }
    }

    @Override
    public final String intParamName(int i) {
        return i == 0 ? "count" : super.intParamName(i);
    }
}
