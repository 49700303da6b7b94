/*
 * Immutable holder for a parallelism count fixed at construction.
 */
package coroutines;

public final class ThreadLimit {
    public final int parallelism;

    public ThreadLimit(int parallelism) {
        this.parallelism = parallelism;
    }
}
