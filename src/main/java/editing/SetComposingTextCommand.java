package editing;

import ranges.RangesKt;

import runtime.Intrinsics;

import text.AnnotatedString;

/**
 * Replaces the current composition (or, without one, the selection) with [text], marks the
 * inserted text as the new composition and moves the cursor by [newCursorPosition].
 */
public final class SetComposingTextCommand implements EditCommand {
    public final AnnotatedString text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        // Flag 6 leaves the annotation lists at their defaults, so only the plain string is
        // stored.
        this.text = new AnnotatedString(text, null, 6);
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        int compositionStart = buffer.compositionStart;
        if (compositionStart != -1) {
            // if there is a composition, replace it and mark the new text as composition
            buffer.replace(compositionStart, buffer.compositionEnd, text.text);
            String composing = text.text;
            // Empty text leaves no composition mark, because setComposition is skipped for it.
            if (composing.length() > 0) {
                buffer.setComposition(compositionStart, composing.length() + compositionStart);
            }
        } else {
            // otherwise replace the selection and mark the new text as composition
            int selectionStart = buffer.selectionStart;
            buffer.replace(selectionStart, buffer.selectionEnd, text.text);
            String composing = text.text;
            if (composing.length() > 0) {
                buffer.setComposition(selectionStart, composing.length() + selectionStart);
            }
        }

        // cursor is -1 unless the selection is collapsed
        int cursor = -1;
        int selectionStart = buffer.selectionStart;
        int selectionEnd = buffer.selectionEnd;
        if (selectionStart == selectionEnd) {
            cursor = selectionEnd;
        }
        // For a positive value the offset counts from the cursor, so 1 leaves it in place and 3
        // moves two right. Otherwise it counts from the start of the inserted text: with cursor 5
        // after "abc", 0 gives 2 and -1 gives 1.
        int newCursor = newCursorPosition > 0
                ? cursor + newCursorPosition - 1
                : cursor + newCursorPosition - text.text.length();

        // cursor calculations should coerce it to be in bounds
        int newCursorBounded = RangesKt.coerceIn(newCursor, 0, buffer.gapBuffer.length());
        buffer.setSelection(newCursorBounded, newCursorBounded);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand command = (SetComposingTextCommand) other;
        // Equality and hashing use only the string, so annotations never make two commands differ.
        if (!Intrinsics.areEqual(text.text, command.text.text)) {
            return false;
        }
        return newCursorPosition == command.newCursorPosition;
    }

    @Override
    public final int hashCode() {
        return text.text.hashCode() * 31 + newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + text.text + "', newCursorPosition=" + newCursorPosition + ')';
    }
}
