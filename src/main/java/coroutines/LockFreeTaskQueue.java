package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

/**
 * Queue built from a chain of LockFreeTaskQueueCore segments. cur moves to a ring's next() when that ring
 * cannot take or give tasks.
 */
public  class LockFreeTaskQueue {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class,  Object.class, "_cur$volatile");
    private volatile Object _cur$volatile;


    {
        // A queue always starts with a ring, so cur is never null.
        this._cur$volatile = new LockFreeTaskQueueCore(8, false);
    }


    // 当前环返回 0 表示已加入，1 表示需换到下一个环后重试，2 表示无法加入
    public final boolean addTask(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater curUpdater = LockFreeTaskQueue.curUpdater;
            LockFreeTaskQueueCore curLockFreeTaskQueueCore = (LockFreeTaskQueueCore) curUpdater.get(this);
            int result = curLockFreeTaskQueueCore.addLast(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                LockFreeTaskQueueCore newLockFreeTaskQueueCore = curLockFreeTaskQueueCore.next();
                // Stops once this thread or another has moved cur off the old ring; the outer loop
                // then retries on the newer ring.
                while (!curUpdater.compareAndSet(this, curLockFreeTaskQueueCore, newLockFreeTaskQueueCore)) {
                    if (curUpdater.get(this) != curLockFreeTaskQueueCore) {
                        break;
                    }
                }
            } else if (result != 2) {
                continue;
            } else {
                return false;
            }
        }
    }
    public final void clear() {
        while (true) {
            AtomicReferenceFieldUpdater curUpdater = LockFreeTaskQueue.curUpdater;
            LockFreeTaskQueueCore curLockFreeTaskQueueCore = (LockFreeTaskQueueCore) curUpdater.get(this);
            // Loops until the current ring reports empty, advancing cur through next() on each
            // pass.
            if (curLockFreeTaskQueueCore.close()) {
                return;
            }
            LockFreeTaskQueueCore newLockFreeTaskQueueCore = curLockFreeTaskQueueCore.next();
            while (!curUpdater.compareAndSet(this, curLockFreeTaskQueueCore, newLockFreeTaskQueueCore)) {
                if (curUpdater.get(this) != curLockFreeTaskQueueCore) {
                    break;
                }
            }
        }
    }
    //获取任务队列大小，获取当前队列，然后获取原子引用，并提取队列的近似状态值
    public final int size() {
        LockFreeTaskQueueCore taskRing = (LockFreeTaskQueueCore) curUpdater.get(this);
        // State packs two 30-bit counters, one in bits 30 to 59 and one in bits 0 to 29. Size is
        // high minus low, mod 2^30. E.g. high 9 and low 5 give 4; high 2 and low 2^30 − 3 also
        // wrap to 5. The state is private to the core, whose getSize() does this computation.
        return taskRing.getSize();
    }

    // 当前环返回 REMOVED_TASK 时换到下一个环后重试
    public final Object removeFirstTask() {
        while (true) {
            AtomicReferenceFieldUpdater curUpdater = LockFreeTaskQueue.curUpdater;
            LockFreeTaskQueueCore curLockFreeTaskQueueCore = (LockFreeTaskQueueCore) curUpdater.get(this);
            Object result = curLockFreeTaskQueueCore.removeFirstOrNull();
            // Any result other than REMOVED_TASK, including null, goes straight to the caller.
            if (result != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return result;
            }
            LockFreeTaskQueueCore newLockFreeTaskQueueCore = curLockFreeTaskQueueCore.next();
            while (!curUpdater.compareAndSet(this, curLockFreeTaskQueueCore, newLockFreeTaskQueueCore)) {
                if (curUpdater.get(this) != curLockFreeTaskQueueCore) {
                    break;
                }
            }
        }
    }
}
