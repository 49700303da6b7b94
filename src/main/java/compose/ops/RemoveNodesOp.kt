/*
 * Takes an array of nodes from object slot 0 and moves the applier down into each one, in array
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package compose.ops

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import compose.ops.OpReader

class RemoveNodesOp : Operation(0, 1, 1) {
    /**
     * Object slot 0 is reported as "nodes"; any other code falls back to the base naming.
     */
    override fun nameOf(code: Int) = if (code == 0) "nodes" else super.nameOf(code)

    internal fun apply(reader: OpReader<Any>, applier: Applier<Any>, slots: SlotWriter, rememberManager: RememberManager) {
        // Unchecked cast: a value in slot 0 that is not an array fails here with
        // ClassCastException.
        val nodes = reader.getObject(0) as Array<Any>
        // An empty array leaves the applier where it was.
        for (node in nodes) {
            applier.down(node)
        }
    }

    companion object {
        val instance = RemoveNodesOp()
    }
}
