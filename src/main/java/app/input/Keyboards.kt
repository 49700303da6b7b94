@file:JvmName("Keyboards")

package app.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction

/**
 * Facade for Java callers of the KeyboardOptions constructor (value-class parameters): options
 * with the given IME action (0 none, 1 default, 2 go, 3 search, 4 send, 5 previous, 6 next,
 * 7 done). A set bit 3 in mask keeps the default action.
 */
fun options(unused: Int, imeAction: Int, mask: Int): KeyboardOptions =
    if (mask and 8 != 0) KeyboardOptions.Default else KeyboardOptions(imeAction = imeActionOf(imeAction))

/**
 * Codes outside 0..7, negatives included, map to ImeAction.Unspecified instead of throwing, so a
 * stray code still yields valid options.
 */
private fun imeActionOf(value: Int): ImeAction = when (value) {
    0 -> ImeAction.None
    1 -> ImeAction.Default
    2 -> ImeAction.Go
    3 -> ImeAction.Search
    4 -> ImeAction.Send
    5 -> ImeAction.Previous
    6 -> ImeAction.Next
    7 -> ImeAction.Done
    else -> ImeAction.Unspecified
}
