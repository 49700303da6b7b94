/*
 * Records a remembered value. apply casts its single object argument to RememberObserver and
 * appends it to the pending changes' values list, where it waits with the other pending values
 * instead of being handled at once.
 */
package compose.ops;

import compose.ops.OperationArgs;
import runtime.ApplyContext;
import runtime.PendingChanges;
import runtime.SlotWriter;
import androidx.compose.runtime.RememberObserver;

import java.util.ArrayList;

public final class AddValue extends Operation {

    /**
     * One object argument and no int arguments, matching apply's single getObject(0).
     */
    public static final AddValue INSTANCE = new AddValue(0, 1, 1);

    public AddValue(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, PendingChanges pendingChanges) {
        RememberObserver object = (RememberObserver) operationArgs.getObject(0);
        ((ArrayList) pendingChanges.values).add(object);
    }

    @Override
    public final String objectParamName(int i) {
        return i == 0 ? "value" : super.objectParamName(i);
    }
}
