@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package compose.ops

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import compose.ops.OpReader

class ExitGroupsOp : Operation(0, 0, 3) {
    internal fun apply(reader: OpReader<Any>, applier: Applier<Any>, slots: SlotWriter, rememberManager: RememberManager) {
        // Ends groups one at a time until the stop condition holds, then ends one more.
        while (!((slots.parent < 0 && slots.currentGroupEnd > 0) || slots.parent == 0)) {
            slots.skipToGroupEnd()
            // The applier's w is called only for groups where t(v) holds.
            if (slots.isNode(slots.parent)) applier.up()
            slots.endGroup()
        }
        // Runs even when the loop body never ran, so at least one i call always happens.
        slots.endGroup()
    }

    companion object {
        val instance = ExitGroupsOp()
    }
}
