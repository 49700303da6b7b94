/*
 * List iterator over either a slice of an array (kind 0) or one repeated element (kind 1). Its
 * position and size come from the index kept in AbstractListIterator. Kind 0 reads the array slot
 * at the position, and kind 1 returns the stored object at every position. Both directions throw
 * NoSuchElementException past the ends.
 */
package collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;

import java.util.NoSuchElementException;

public final class ElementIterator extends AbstractListIterator {
    public final int kind;
    public final Object elements;

    public ElementIterator(Object obj, int i) {
        // The size is 1, so this single element is returned at most once per direction, starting
        // from index i.
        super(i, 1);
        this.kind = 1;
        this.elements = obj;
    }

    public ElementIterator(Object[] objArr, int i, int i2) {
        // i is the starting index and i2 the size, which bounds hasNext and hasPrevious.
        super(i, i2);
        this.kind = 0;
        this.elements = objArr;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Reads the slot first, then advances: at index 2 it returns objArr[2] and leaves
                // the index at 3.
                int i = getIndex();
                setIndex(i + 1);
                return ((Object[]) this.elements)[i];
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                setIndex(getIndex() + 1);
                return this.elements;
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.kind) {
            case 0:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // Moves back first, then reads: from index 3 it returns objArr[2] and leaves the
                // index at 2. So switching between next and previous returns the same element.
                int i = getIndex() - 1;
                setIndex(i);
                return ((Object[]) this.elements)[i];
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                setIndex(getIndex() - 1);
                return this.elements;
        }
    }
}
