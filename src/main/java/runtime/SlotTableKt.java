package runtime;

import java.util.ArrayList;

// Stands for the runtime's composeImmediateRuntimeError / runtimeCheck / SlotTableKt.search /
// ComposerKt.removeCurrentGroup, which the Java ops use under these names.
public final class SlotTableKt {
    private SlotTableKt() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void require(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed");
        }
    }

    /** Binary search of the anchors by index; a miss returns -(insertion point + 1). */
    public static int binarySearch(ArrayList anchors, int index, int effectiveSize) {
        int low = 0;
        int high = anchors.size() - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint right even if low + high overflows.
            int mid = (low + high) >>> 1;
            int location = ((Anchor) anchors.get(mid)).location;
            // With effectiveSize 10, location -3 stands for index 7.
            int midIndex = location < 0 ? effectiveSize + location : location;
            int cmp = Integer.compare(midIndex, index);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // A miss before element 2 returns -3. The result is never 0 or more, so it can't be taken
        // for a hit.
        return -(low + 1);
    }

    public static void applyChanges(SlotWriter slotWriter, PendingChanges pendingChanges) {
        throw new UnsupportedOperationException("removeCurrentGroup");
    }
}
