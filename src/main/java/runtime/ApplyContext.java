package runtime;

import androidx.compose.runtime.Applier;

// Stands for the applier holder the change-list ops are applied with (the runtime's Applier<*>).
public final class ApplyContext {
    public final int kind;
    public Object applier;

    public ApplyContext(int kind) {
        this.kind = kind;
    }

    /**
     * applier must hold an Applier first; when it is null or any other type, this call throws.
     */
    public Object currentNode() {
        return ((Applier) this.applier).getCurrent();
    }
}
