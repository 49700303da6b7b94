package runtime;

import java.util.ArrayList;
import java.util.List;

// Stands for the runtime's RememberManager (side effects, remembered values, forgotten values).
public final class PendingChanges {
    public final List effects = new ArrayList();
    public final List values = new ArrayList();
    public final List removed = new ArrayList();

    /**
     * Only value is kept; the order and priority arguments are accepted and dropped.
     */
    public void recordRemove(Object value, int endRelativeOrder, int priority, int endRelativeAfter) {
        this.removed.add(value);
    }
}
