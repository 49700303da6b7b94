@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package core

/** Facade for Java callers of kotlin.Result.exceptionOrNull, whose JVM name Java can't write. */
object ResultChecks {
    /**
     * Returns null for a success, and also for any argument that is not a Result.
     */
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? Result.Failure)?.exception

    /** kotlin.Result.box-impl: wraps a successful value in a Result object. */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
