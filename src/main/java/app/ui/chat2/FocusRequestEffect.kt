package app.ui.chat2

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Moves the focus to the input field when the chat input screen opens. */
class FocusRequestEffect(val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as an effect, after the field holding the requester is composed; an unattached
        // requester throws.
        focusRequester.requestFocus()
    }
}
