/*
 * Edit command that clamps both ends into 0..buffer length and sets the selection with the smaller
 * end first. Equality uses the raw, unclamped start and end.
 */
package editing;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

import kotlin.ranges.RangesKt;

/**
 * Sets the selection to [start, end], clamped to the buffer length and ordered.
 */
public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        // Example: with buffer length 5, start 8 and end 2, the ends clamp to 5 and 2, and the
        // selection is set as 2..5.
        int clampedStart = RangesKt.coerceIn(start, 0, buffer.getLength$ui_text_release());
        int clampedEnd = RangesKt.coerceIn(end, 0, buffer.getLength$ui_text_release());
        // Equal ends take the else branch, which sets the same collapsed cursor.
        if (clampedStart < clampedEnd) {
            buffer.setSelection$ui_text_release(clampedStart, clampedEnd);
        } else {
            buffer.setSelection$ui_text_release(clampedEnd, clampedStart);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SetSelectionCommand)) {
            return false;
        }

        SetSelectionCommand command = (SetSelectionCommand) other;
        if (start != command.start) {
            return false;
        }
        return end == command.end;
    }

    @Override
    public final int hashCode() {
        // The hash uses the unclamped values, matching equals.
        return start * 31 + end;
    }

    @Override
    public final String toString() {
        return "SetSelectionCommand(start=" + start + ", end=" + end + ')';
    }
}
