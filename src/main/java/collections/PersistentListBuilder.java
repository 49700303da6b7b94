package collections;

import java.util.List;

// Stands for kotlinx.collections.immutable PersistentList.Builder, typed to the own PersistentList.
public interface PersistentListBuilder extends List {
    /**
     * Extends the raw List, so elements are untyped.
     */
    PersistentList build();
}
