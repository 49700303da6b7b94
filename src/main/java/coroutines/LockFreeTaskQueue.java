package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Queue built from a chain of TaskRing segments. cur moves to a ring's next() when that ring
 * cannot take or give tasks.
 */
public  class LockFreeTaskQueue {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class,  Object.class, "_cur$volatile");
    private volatile Object _cur$volatile;


    {
        // A queue always starts with a ring, so cur is never null.
        this._cur$volatile = new TaskRing(8, false);
    }


    // 当前环返回 0 表示已加入，1 表示需换到下一个环后重试，2 表示无法加入
    public final boolean addTask(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater curUpdater = LockFreeTaskQueue.curUpdater;
            TaskRing curTaskRing = (TaskRing) curUpdater.get(this);
            int result = curTaskRing.addTask(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                TaskRing newTaskRing = curTaskRing.next();
                // Stops once this thread or another has moved cur off the old ring; the outer loop
                // then retries on the newer ring.
                while (!curUpdater.compareAndSet(this, curTaskRing, newTaskRing)) {
                    if (curUpdater.get(this) != curTaskRing) {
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
            TaskRing curTaskRing = (TaskRing) curUpdater.get(this);
            // Loops until the current ring reports empty, advancing cur through next() on each
            // pass.
            if (curTaskRing.isEmpty()) {
                return;
            }
            TaskRing newTaskRing = curTaskRing.next();
            while (!curUpdater.compareAndSet(this, curTaskRing, newTaskRing)) {
                if (curUpdater.get(this) != curTaskRing) {
                    break;
                }
            }
        }
    }
    //获取任务队列大小，获取当前队列，然后获取原子引用，并提取队列的近似状态值
    public final int size() {
        TaskRing taskRing = (TaskRing) curUpdater.get(this);
        taskRing.getClass();
        long j = TaskRing.STATE_UPDATER.get(taskRing);
        // State packs two 30-bit counters, one in bits 30 to 59 and one in bits 0 to 29. Size is
        // high minus low, mod 2^30. E.g. high 9 and low 5 give 4; high 2 and low 2^30 − 3 also
        // wrap to 5.
        return (((int) ((0xfffffffc0000000L & j) >> 30)) - ((int) (0x3fffffffL & j))) & 0x3fffffff;
    }

    // 当前环返回 REMOVED_TASK 时换到下一个环后重试
    public final Object removeFirstTask() {
        while (true) {
            AtomicReferenceFieldUpdater curUpdater = LockFreeTaskQueue.curUpdater;
            TaskRing curTaskRing = (TaskRing) curUpdater.get(this);
            Object result = curTaskRing.removeFirstTask();
            // Any result other than REMOVED_TASK, including null, goes straight to the caller.
            if (result != TaskRing.REMOVED_TASK) {
                return result;
            }
            TaskRing newTaskRing = curTaskRing.next();
            while (!curUpdater.compareAndSet(this, curTaskRing, newTaskRing)) {
                if (curUpdater.get(this) != curTaskRing) {
                    break;
                }
            }
        }
    }
}
