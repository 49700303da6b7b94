/*
 * Grapheme boundary finder backed by a character BreakIterator. It works over a String snapshot
 * taken at construction, so later edits to a mutable CharSequence are not seen.
 */
package app.text;

import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder;

import java.text.BreakIterator;

public final class CharacterBoundaryIterator extends GraphemeClusterSegmentFinder {
    public final BreakIterator iterator;

    public CharacterBoundaryIterator(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override
    public int next(int i) {
        return this.iterator.following(i);
    }

    @Override
    public int previous(int i) {
        return this.iterator.preceding(i);
    }
}
