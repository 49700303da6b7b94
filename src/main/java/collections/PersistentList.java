/*
 * Abstract list whose change operations each return a PersistentList instead of mutating in place.
 * Subclasses supply size, get, indexOf, listIterator(int), builder and each change method.
 * Iteration always starts from listIterator(0), membership goes through indexOf, and plusAll goes
 * through a builder.
 */
package collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import util.SubListView;

import kotlin.collections.AbstractList;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class PersistentList extends AbstractList implements List, Collection, KMappedMarker {
    public abstract PersistentListBuilder builder();

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // Membership depends entirely on indexOf, so it uses whatever equality indexOf applies.
        return indexOf(obj) != -1;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty collection is trivially contained; otherwise each element costs its own indexOf
        // scan.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    public abstract PersistentList insertAt(int i, Object obj);

    @Override // java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        // The bounds are passed to SubListView without being checked here.
        return new SubListView(this, i, i2);
    }

    public abstract PersistentList plusElement(Object obj);

    public abstract PersistentList removeAllMatching(CollectionFilter collectionFilter);

    public abstract PersistentList removeAt(int i);

    public abstract PersistentList setAt(int i, Object obj);

    /**
     * Adds all elements to one builder and builds once, instead of creating a list per element.
     * The method is not final, so subclasses may override it.
     */
    public PersistentList plusAll(Collection collection) {
        PersistentListBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }
}
