@file:JvmName("Keyboards")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction

/**
 * Facade for Java callers of the KeyboardOptions constructor (value-class parameters): options
 * with the given IME action (e.g. 4 = Send). A set bit 3 in mask keeps the default action.
 */
fun options(unused: Int, imeAction: Int, mask: Int): KeyboardOptions =
    if (mask and 8 != 0) KeyboardOptions.Default else KeyboardOptions(imeAction = ImeAction(imeAction))
