/*
 * Wraps a list and a kind code as a one-argument function that reads the list element at an
 * integer index and yields null.
 */
package app.chat.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemAction extends Lambda implements Function1 {
    public final int kind;
    public final List items;

    public IndexedItemAction(int kind, List items) {
        super(1);
        this.kind = kind;
        this.items = items;
    }

    // Touches the item at the given index; the result is always null
    @Override
    public final Object invoke(Object obj) {
        // The kind only picks a case, and all four cases run the same steps, so it never changes
        // the outcome; the argument must be a Number, and an index outside 0 to size-1 makes
        // List.get throw.
        switch (kind) {
            case 0: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            default: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
        }
    }
}
