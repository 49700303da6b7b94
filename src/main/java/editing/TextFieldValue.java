package editing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.text.AnnotatedString;
import editing.TextRange;

/**
 * Holds the entire state for the content of a text input, including selection and composition.
 *
 * @param text text content of the input field
 * @param selection packed range of the selection within the text field's content
 * @param composition range of the composition within the text field's content, or null
 */
public final class TextFieldValue {
    public final AnnotatedString text;
    public final long selection;
    public final TextRange composition;

    public TextFieldValue(AnnotatedString text, long selection, TextRange composition) {
        this.text = text;
        // keep selection and composition within the text length
        this.selection = TextRange.constrainRange(text.getText().length(), selection);
        TextRange constrainedComposition;
        if (composition != null) {
            // A composition is constrained by the same rule, and a null composition stays null.
            long range = TextRange.constrainRange(text.getText().length(), composition.packedValue);
            constrainedComposition = new TextRange(range);
        } else {
            constrainedComposition = null;
        }
        this.composition = constrainedComposition;
    }

    // bit 1 of defaults selects an empty text, bit 2 the zero selection
    public TextFieldValue(int defaults, long selection, String text) {
        // Flag 1 replaces the passed text with "", and flag 2 uses TextRange.Zero in place of the
        // selection.
        this(new AnnotatedString((defaults & 1) != 0 ? "" : text, CollectionsKt.emptyList(), CollectionsKt.emptyList()),
                (defaults & 2) != 0 ? TextRange.Zero : selection, null);
    }

    public static TextFieldValue copy(TextFieldValue value, AnnotatedString text, long selection, int defaults) {
        // Flags 1 and 2 keep the current text and selection. Without flag 4 the composition is
        // dropped, not passed on.
        AnnotatedString newText = (defaults & 1) != 0 ? value.text : text;
        long newSelection = (defaults & 2) != 0 ? value.selection : selection;
        TextRange newComposition = (defaults & 4) != 0 ? value.composition : null;
        return new TextFieldValue(newText, newSelection, newComposition);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue value = (TextFieldValue) other;
        // Selection is compared first as a cheap packed long before the composition and text.
        return TextRange.equalsImpl(selection, value.selection)
                && Intrinsics.areEqual(composition, value.composition)
                && Intrinsics.areEqual(text, value.text);
    }

    @Override
    public final int hashCode() {
        int result = text.hashCode();
        result = 31 * result + Long.hashCode(selection);
        result = 31 * result + (composition != null ? Long.hashCode(composition.packedValue) : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "TextFieldValue(text='" + text + "', selection=" + TextRange.toStringImpl(selection)
                + ", composition=" + composition + ")";
    }
}
