/*
 * Casts the applier's current node to ComposeNodeLifecycleCallback and calls its onReuse; the
 * reader, slot writer and remember manager it receives go unused.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package compose.ops

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import compose.ops.OpReader

/** Runs the lifecycle callback of the applier's current node. */
class ReleaseNodeOp : Operation(0, 0, 3) {

    /**
     * The `as` cast throws ClassCastException when the current node does not implement
     * ComposeNodeLifecycleCallback.
     */
    internal fun apply(reader: OpReader<Any>, applier: Applier<Any>, slots: SlotWriter, rememberManager: RememberManager) {
        (applier.current as ComposeNodeLifecycleCallback).onReuse()
    }

    companion object {
        val instance = ReleaseNodeOp()
    }
}
