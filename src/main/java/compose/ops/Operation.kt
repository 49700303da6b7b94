package compose.ops

import runtime.ApplyContext
import runtime.PendingChanges
import runtime.SlotWriter

// Stands for androidx.compose.runtime.changelist.Operation (sealed there, so the ops here can't extend it).
abstract class Operation(val ints: Int, val objects: Int, defaultsMask: Int) {
    // The Kotlin ops declare their own apply on the runtime's internal SlotWriter and RememberManager:
    // Kotlin can't override a signature made of another module's internal types.

    /** The form the Java ops override: arguments, applier holder, slot writer, pending changes. */
    open fun apply(args: OperationArgs, applyContext: ApplyContext, slotWriter: SlotWriter, pendingChanges: PendingChanges) {
    }

    open fun intParamName(i: Int): String = "IntParameter($i)"

    open fun objectParamName(i: Int): String = "ObjectParameter($i)"

    /**
     * By default every code is named as an object parameter: nameOf(2) gives "ObjectParameter(2)".
     * Ops whose codes mean ints override it.
     */
    open fun nameOf(code: Int): String = objectParamName(code)
}
