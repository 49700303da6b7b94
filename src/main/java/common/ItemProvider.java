package common;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Key (or content-type) lambda of a lazy list: maps an item index to mapper(list[index]). The kind
 * only tells the lists apart.
 */
public final class ItemProvider implements Function1 {
    public final int kind;
    public final Function1 mapper;
    public final List list;

    public ItemProvider(int kind, Function1 mapper, List list) {
        this.kind = kind;
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        // The index arrives boxed. An index outside the list throws, and kind never affects the
        // result.
        return this.mapper.invoke(this.list.get(((Number) index).intValue()));
    }
}
