/*
 * Node of a lock-free doubly linked list whose next and prev links change only through atomic
 * updaters. A next link holding the REMOVED marker reads as no successor, and subclasses decide
 * through isRemoved whether a node is logically deleted. removeNode splices such nodes out by
 * linking the nearest live neighbours to each other.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class,
            "_prev$volatile");
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public ListNode(ListNode prev) {
        this._prev$volatile = prev;
    }

    public final void unlinkPrev() {
        PREV_UPDATER.set(this, null);
    }

    public final ListNode nextNode() {
        AtomicReferenceFieldUpdater updater = NEXT_UPDATER;
        Object next = updater.get(this);
        if (next == ThreadContext.REMOVED) {
            return null;
        }
        return (ListNode) next;
    }
    public abstract boolean isRemoved();

    // 向前、向后跳过连续已删除的结点，把存活的前驱和后继互相连接；连接后若某一端又被删除则重试
    public final void removeNode() {
        // A node with no successor is never unlinked here, so the list's last node stays in place.
        if (nextNode() == null) {
            return;
        }
        retry:
        while (true) {
            AtomicReferenceFieldUpdater prevUpdater;
            ListNode prev;

            prevUpdater = PREV_UPDATER;
            for (prev = (ListNode) prevUpdater.get(this); prev != null && prev.isRemoved(); prev = (ListNode) prevUpdater.get(prev)) {
            }
            ListNode next = nextNode();
            Intrinsics.checkNotNull(next);
            ListNode nextNext;
            // Removed successors are skipped, but the walk stops at one that has no successor of
            // its own.
            for (; next.isRemoved(); next = nextNext) {
                nextNext = next.nextNode();
                if (nextNext == null) {
                    break;
                }
            }

            while (true) {
                Object curPrev = prevUpdater.get(next);

                // If next's prev link is already null it stays null rather than being pointed back
                // at prev.
                ListNode newPrev = (ListNode) curPrev == null ? null : prev;

                do {
                    if (prevUpdater.compareAndSet(next, curPrev, newPrev)) {
                        if (prev != null) {
                            NEXT_UPDATER.set(prev, next);
                        }
                        // A neighbour removed during the splice means the new links may be stale,
                        // so the whole walk starts over.
                        if (next.isRemoved() && next.nextNode() != null || prev != null && prev.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (prevUpdater.get(next) == curPrev);
            }
        }
    }
}
