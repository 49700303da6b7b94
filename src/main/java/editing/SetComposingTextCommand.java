package editing;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.collections.CollectionsKt;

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
        this.text = new AnnotatedString(text, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        int compositionStart = buffer.getCompositionStart$ui_text_release();
        if (compositionStart != -1) {
            // if there is a composition, replace it and mark the new text as composition
            buffer.replace$ui_text_release(compositionStart, buffer.getCompositionEnd$ui_text_release(), text.getText());
            String composing = text.getText();
            // Empty text leaves no composition mark, because setComposition is skipped for it.
            if (composing.length() > 0) {
                buffer.setComposition$ui_text_release(compositionStart, composing.length() + compositionStart);
            }
        } else {
            // otherwise replace the selection and mark the new text as composition
            int selectionStart = buffer.getSelectionStart$ui_text_release();
            buffer.replace$ui_text_release(selectionStart, buffer.getSelectionEnd$ui_text_release(), text.getText());
            String composing = text.getText();
            if (composing.length() > 0) {
                buffer.setComposition$ui_text_release(selectionStart, composing.length() + selectionStart);
            }
        }

        // cursor is -1 unless the selection is collapsed
        int cursor = -1;
        int selectionStart = buffer.getSelectionStart$ui_text_release();
        int selectionEnd = buffer.getSelectionEnd$ui_text_release();
        if (selectionStart == selectionEnd) {
            cursor = selectionEnd;
        }
        // For a positive value the offset counts from the cursor, so 1 leaves it in place and 3
        // moves two right. Otherwise it counts from the start of the inserted text: with cursor 5
        // after "abc", 0 gives 2 and -1 gives 1.
        int newCursor = newCursorPosition > 0
                ? cursor + newCursorPosition - 1
                : cursor + newCursorPosition - text.getText().length();

        // cursor calculations should coerce it to be in bounds
        int newCursorBounded = RangesKt.coerceIn(newCursor, 0, buffer.getLength$ui_text_release());
        buffer.setSelection$ui_text_release(newCursorBounded, newCursorBounded);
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
        if (!Intrinsics.areEqual(text.getText(), command.text.getText())) {
            return false;
        }
        return newCursorPosition == command.newCursorPosition;
    }

    @Override
    public final int hashCode() {
        return text.getText().hashCode() * 31 + newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + text.getText() + "', newCursorPosition=" + newCursorPosition + ')';
    }
}
