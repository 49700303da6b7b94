/*
 * Moves a sibling group to the writer's current position; the group is found a given number of
 * siblings after the current group. It walks the sibling chain by group sizes, opens room in both
 * the group and slot arrays, and copies the group records and their slots into that room. It then
 * re-points data anchors and position anchors and deletes the old copies. The steps must run in
 * this order because each insert shifts the indices used by later steps.
 */
package compose.ops;

import compose.ops.OperationArgs;
import kotlin.collections.ArraysKt;
import runtime.Anchor;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotTableKt;
import runtime.SlotWriter;

import java.util.ArrayList;

public final class MoveGroup extends Operation {

    /**
     * One int argument, the offset, and no object arguments.
     */
    public static final MoveGroup INSTANCE = new MoveGroup(1, 0, 2);

    public MoveGroup(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        int offset = operationArgs.getInt(0);
        // Moving is refused while the writer is inserting, and a negative offset is out of bounds;
        // an offset of 0 leaves the layout unchanged.
        if (slotWriter.inserting != 0) {
            SlotTableKt.fail("Cannot move a group while inserting");
            throw null;
        }
        if (offset < 0) {
            SlotTableKt.fail("Parameter offset is out of bounds");
            throw null;
        }
        if (offset == 0) return;
        final int currentGroup = slotWriter.currentGroup;
        final int parent = slotWriter.parent;
        final int currentEnd = slotWriter.currentEnd;
        int group = currentGroup;
        // Each group record is 5 ints; index 3 holds the group size.
        while (offset > 0) {
            // Each step jumps over one whole sibling by its size. For example, with currentGroup
            // 10 of size 3 and the next sibling at 13 of size 2, offset 2 gives 13 and then 15.
            // Passing currentEnd means there are fewer siblings than the offset.
            group += slotWriter.groups[slotWriter.groupBase(group) * 5 + 3];
            if (group > currentEnd) {
                SlotTableKt.fail("Parameter offset is out of bounds");
                throw null;
            }
            offset--;
        }
        // groupSize counts the moved group and all its descendants, so the whole subtree moves as
        // one block.
        final int groupSize = slotWriter.groups[slotWriter.groupBase(group) * 5 + 3];
        final int currentData = slotWriter.dataIndexOf(slotWriter.groups, slotWriter.groupBase(slotWriter.currentGroup));
        final int groupData = slotWriter.dataIndexOf(slotWriter.groups, slotWriter.groupBase(group));
        final int[] oldGroups = slotWriter.groups;
        // Before the gap is opened this is the end of the moved group; afterwards it is the group's shifted start.
        final int sourceGroup = group + groupSize;
        final int endData = slotWriter.dataIndexOf(oldGroups, slotWriter.groupBase(sourceGroup));
        // dataLength is the number of slots owned by the subtree: the distance from its first data
        // index to the data index of the record just past it.
        final int dataLength = endData - groupData;
        // Slots are opened first, then groupSize records are inserted at the current group. The
        // insert pushes the source subtree groupSize positions to the right, which is why
        // sourceGroup is used from here on.
        slotWriter.insertSlots(dataLength, Math.max(slotWriter.currentGroup - 1, 0));
        slotWriter.insertGroups(groupSize);
        final int[] groups = slotWriter.groups;
        final int moveStart = slotWriter.groupBase(sourceGroup) * 5;
        // Copies groupSize * 5 ints from the shifted source range onto the newly inserted range
        // that starts at currentGroup.
        ArraysKt.copyInto(groups, groups, slotWriter.groupBase(currentGroup) * 5, moveStart, groupSize * 5 + moveStart);
        if (dataLength > 0) {
            Object[] slots = slotWriter.slots;
            // The source slots also moved by dataLength when the slot gap was opened. So the copy
            // reads from groupData + dataLength up to endData + dataLength and writes at
            // currentData.
            ArraysKt.copyInto(slots, slots, currentData, slotWriter.slotIndex(groupData + dataLength), slotWriter.slotIndex(endData + dataLength));
        }
        final int movedData = groupData + dataLength;
        // dataDelta is how far the moved slots now sit from where the copied records still point;
        // subtracting it gives each copied record its new data index.
        final int dataDelta = movedData - currentData;
        final int slotGapStart = slotWriter.slotGapStart;
        final int slotGapLen = slotWriter.slotGapLen;
        final int length = slotWriter.slots.length;
        final int groupGapStart = slotWriter.groupGapStart;
        final int groupEnd = currentGroup + groupSize;
        // Index 4 of each moved group record holds its data anchor; re-point it at the moved slots.
        for (int index = currentGroup; index < groupEnd; index++) {
            final int base = slotWriter.groupBase(index);
            groups[base * 5 + 4] = SlotWriter.mapIndex(SlotWriter.mapIndex(slotWriter.dataIndexOf(groups, base) - dataDelta, groupGapStart < base ? 0 : slotGapStart, slotGapLen, length), slotWriter.slotGapStart, slotWriter.slotGapLen, slotWriter.slots.length);
        }
        final int anchorEnd = sourceGroup + groupSize;
        final int anchorLimit = slotWriter.anchorLimit();
        // Anchors are collected only when one sits exactly at sourceGroup, a non-negative search
        // result. Each removal leaves the next anchor at the same list index, so the loop walks
        // forward until an anchor falls outside [sourceGroup, anchorEnd).
        int binarySearch = SlotTableKt.binarySearch(slotWriter.anchors, sourceGroup, anchorLimit);
        final ArrayList movedAnchors = new ArrayList<>();
        if (binarySearch >= 0) {
            while (binarySearch < slotWriter.anchors.size()) {
                final Anchor anchor = (Anchor) slotWriter.anchors.get(binarySearch);
                final int anchorIndex = slotWriter.anchorIndex(anchor);
                if (anchorIndex < sourceGroup || anchorIndex >= anchorEnd) {
                    break;
                }
                movedAnchors.add(anchor);
                slotWriter.anchors.remove(binarySearch);
            }
        }
        // anchorShift is negative: moved anchors go back by the distance between the source and
        // the current group.
        final int anchorShift = currentGroup - sourceGroup;
        final int size = movedAnchors.size();
        for (int k = 0; k < size; k++) {
            final Anchor anchor = (Anchor) movedAnchors.get(k);
            final int newIndex = slotWriter.anchorIndex(anchor) + anchorShift;
            // Indexes at or after the anchor gap are stored as a negative distance from
            // anchorLimit, and smaller ones as they are. For example, newIndex 40 with anchorLimit
            // 50 is stored as -10.
            if (newIndex >= slotWriter.anchorGapStart) {
                anchor.location = -(anchorLimit - newIndex);
            } else {
                anchor.location = newIndex;
            }
            // Each anchor is reinserted at its binary-search position so the anchor list stays
            // sorted.
            final int insertAt = SlotTableKt.binarySearch(slotWriter.anchors, newIndex, anchorLimit);
            slotWriter.anchors.add(insertAt, anchor);
        }
        // The original group records are removed. Moved anchors were already re-inserted at their
        // new indices, so finding any in the old range is an error.
        boolean anchorsRemoved = slotWriter.removeGroups(sourceGroup, groupSize);
        if (anchorsRemoved) {
            SlotTableKt.fail("Unexpectedly removed anchors");
            throw null;
        }
        // Runs after the old records are removed, so node counts are computed from the final group
        // layout.
        slotWriter.updateNodeCounts(parent, slotWriter.currentEnd, currentGroup);
        if (dataLength > 0) {
            // The stale slots now start at movedData because they sit after the copied ones; they
            // are removed only when the subtree owned any.
            slotWriter.removeSlots(movedData, dataLength, sourceGroup - 1);
        }
    }

    @Override
    public final String intParamName(int i) {
        // Names int parameter 0 "offset".
        return i == 0 ? "offset" : super.intParamName(i);
    }
}
