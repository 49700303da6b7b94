package runtime;

// Stands for androidx.compose.runtime.Anchor (its location is internal there).
public final class Anchor {
    /**
     * The location is mutable. A negative value counts back from the end of the table.
     */
    public int location;

    public Anchor(int location) {
        this.location = location;
    }
}
