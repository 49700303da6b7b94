package coroutines;

/**
 * Holds a parallelism count; the value is not checked here.
 */
public final class ThreadLimit extends TitleEvent {
    public final int parallelism;

    public ThreadLimit(int parallelism) {
        this.parallelism = parallelism;
    }
}
