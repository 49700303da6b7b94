/*
 * One-argument Kotlin function whose behaviour depends on kind. Kinds 0 and 1 test whether the
 * argument is in the held collection. Any other kind calls retainAll on the argument as a List and
 * reports whether that list changed.
 */
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CollectionFilter extends Lambda implements Function1 {
    public final int kind;
    public final Collection collection;

    public CollectionFilter(int i, Collection collection) {
        super(1);
        this.kind = i;
        this.collection = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Collection collection = this.collection;
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(collection.contains(obj));
            case 1:
                return Boolean.valueOf(collection.contains(obj));
            default:
                // This changes the argument list in place, and it throws ClassCastException if the
                // argument is not a List.
                return Boolean.valueOf(((List) obj).retainAll(collection));
        }
    }
}
