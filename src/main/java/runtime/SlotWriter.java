/*
 * Gap-buffer index arithmetic over a table of five-int group records and an Object slot array.
 * Group indexes and data indexes become storage addresses by stepping over the gap. Anchors after
 * the gap are stored as negative offsets from the end, so they keep their meaning when the gap
 * moves. The structural operations throw UnsupportedOperationException on every call, so only the
 * public fields and the index helpers are usable.
 */
package runtime;

import java.util.ArrayList;

// Compile-only stand-in for the private members of androidx.compose.runtime.SlotWriter that the
// Java ops use; the runtime applies its own change list with the real writer.
public final class SlotWriter {
    public int inserting;
    public int currentGroup;
    public int parent = -1;
    public int currentEnd;
    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public int slotGapStart;
    public int slotGapLen;
    public int groupGapStart;
    public int groupGapLen;
    public ArrayList anchors = new ArrayList();
    public int anchorGapStart;
    public int currentSlot;
    public int endGap;
    public int slotOffset;
    public int nodeCount;

    /** Address of the group record for a group index, skipping the group gap. */
    public int groupBase(int index) {
        // Indexes at or past the gap shift by its length: with groupGapStart 3 and groupGapLen 2,
        // index 2 stays 2 and index 3 becomes 5.
        return index < this.groupGapStart ? index : index + this.groupGapLen;
    }

    /** Data index held in index 4 of a group record; negative anchors count from the end. */
    public int dataIndexOf(int[] groups, int address) {
        // An address past the last record maps to the end of the used data.
        if (address >= groups.length / 5) {
            return this.slots.length - this.slotGapLen;
        }
        int anchor = groups[address * 5 + 4];
        // With 10 slots and a gap of 4, anchor -1 gives 10 - 4 - 1 + 1 = 6, the end of the data,
        // and anchor -2 gives 5.
        return anchor < 0 ? this.slots.length - this.slotGapLen + anchor + 1 : anchor;
    }

    public int nodeIndexOf(int[] groups, int address) {
        return dataIndexOf(groups, address);
    }

    /** Slot address of a data index, skipping the slot gap. */
    public int slotIndex(int dataIndex) {
        // With slotGapStart 4 and slotGapLen 3, data index 5 is slot 8, while index 3 stays 3.
        return dataIndex < this.slotGapStart ? dataIndex : dataIndex + this.slotGapLen;
    }

    /** Data anchor for a data index: indexes after the gap are stored relative to the end. */
    public static int mapIndex(int index, int gapStart, int gapLen, int capacity) {
        // Only indexes strictly after gapStart become negative: mapIndex(5, 2, 4, 10) gives -((10
        // - 4) - 5 + 1) = -2, which dataIndexOf turns back into 5.
        return index > gapStart ? -((capacity - gapLen) - index + 1) : index;
    }

    public int anchorLimit() {
        return this.groups.length / 5 - this.groupGapLen;
    }

    public int anchorIndex(Anchor anchor) {
        int location = anchor.location;
        // A negative location counts back from the number of live records: 50 ints are 10 records,
        // a gap of 3 leaves a limit of 7, and -2 gives 5.
        return location < 0 ? anchorLimit() + location : location;
    }

    public int slotsCapacity() {
        return this.slots.length;
    }

    public int currentNodeIndex() {
        return this.nodeCount;
    }

    public void insertSlots(int size, int group) {
        throw new UnsupportedOperationException("SlotWriter.insertSlots");
    }

    public void insertGroups(int size) {
        throw new UnsupportedOperationException("SlotWriter.insertGroups");
    }

    public boolean removeGroups(int start, int len) {
        throw new UnsupportedOperationException("SlotWriter.removeGroups");
    }

    public void updateNodeCounts(int parent, int end, int firstChild) {
        throw new UnsupportedOperationException("SlotWriter.updateNodeCounts");
    }

    public void removeSlots(int start, int len, int group) {
        throw new UnsupportedOperationException("SlotWriter.removeSlots");
    }

    public void clear() {
        throw new UnsupportedOperationException("SlotWriter.clear");
    }

    public void setData(Object data) {
        throw new UnsupportedOperationException("SlotWriter.setData");
    }

    public void skipCurrentGroup() {
        throw new UnsupportedOperationException("SlotWriter.skipCurrentGroup");
    }
}
