/*
 * Read-only window over a PersistentList from fromIndex up to but not including toIndex; reads add
 * offset, and a sub-list of a view is a new view straight over the same source.
 */
package util;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;

import collections.PersistentList;

import java.util.List;

import kotlin.collections.AbstractList;

public final class SubListView extends AbstractList {
    public final PersistentList source;
    public final int offset;
    public final int size;

    public SubListView(PersistentList source, int fromIndex, int toIndex) {
        this.source = source;
        this.offset = fromIndex;
        // Bad bounds, such as fromIndex above toIndex or toIndex past the source size, throw
        // before size is set.
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, source.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override public final int getSize() {
        return this.size;
    }

    @Override public final Object get(int index) {
        ListImplementation.checkElementIndex$runtime_release(index, this.size);
        // With offset 3, index 2 reads source index 5.
        int realIndex = this.offset + index;
        return this.source.get(realIndex);
    }

    @Override public final List subList(int fromIndex, int toIndex) {
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // With offset 3, subList(1, 4) yields a view over source indexes 4 to 6.
        return new SubListView(this.source, fromIndex + offset, offset + toIndex);
    }
}
