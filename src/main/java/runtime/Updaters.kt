@file:JvmName("Updaters")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Facade for Java callers of androidx.compose.runtime.Updater.set, whose JVM name is mangled. */
@Suppress("UNCHECKED_CAST")
fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) {
    // The cast checks nothing at this point. A block whose parameter types differ fails only when
    // the Updater calls it.
    Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
}

/**
 * R8 outline of the inline Updater.set(Int) a layout node uses for its composite key hash:
 * remembers [hash] and applies [value] through [block]. Callers check first that the hash changed.
 */
@Suppress("UNCHECKED_CAST")
fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
    // The hash is remembered before it is applied, so the next composition compares against the
    // new value.
    composer.updateRememberedValue(hash)
    composer.apply(value, block as Any?.(Int) -> Unit)
}

/**
 * R8 outline between two remembered values: ends the current replace group, starts the next one
 * under [key] and returns its remembered value. [isNode] is always false (a replace group).
 */
fun nextReplaceGroup(composer: Composer, @Suppress("UNUSED_PARAMETER") isNode: Boolean, key: Int): Any? {
    // The current replace group must end before the next one starts. Otherwise the next group
    // would nest inside the current one.
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    // This reads the new group's stored value. It is Composer.Empty when nothing has been
    // remembered there yet.
    return composer.rememberedValue()
}
