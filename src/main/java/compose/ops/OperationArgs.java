package compose.ops;

// Stands for androidx.compose.runtime.changelist.OperationArgContainer (its getters have mangled names).
public interface OperationArgs {
    /**
     * Reads one argument of the current op by its index.
     */
    int getInt(int index);

    Object getObject(int index);
}
