package compose.ops

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import changes.OpReader

class ExitGroupsOp : Operation(0, 0, 3) {
    override fun apply(reader: OpReader<Any>, applier: Applier<Any>, slots: SlotWriter, rememberManager: RememberManager) {
        // Ends groups one at a time until the stop condition holds, then ends one more.
        while (!((slots.v < 0 && slots.u > 0) || slots.v == 0)) {
            slots.E()
            // The applier's w is called only for groups where t(v) holds.
            if (slots.t(slots.v)) applier.w()
            slots.i()
        }
        // Runs even when the loop body never ran, so at least one i call always happens.
        slots.i()
    }

    companion object {
        val instance = ExitGroupsOp()
    }
}
