package app.conversation;

import app.accessibility.SortableItem;
import com.jalraren.domain.model.Conversation;
import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import lang.Intrinsics;
import layout.StringComparators;
import util.ComparisonKt;

/**
 * Runs primary first and uses the kind-specific tie-breaker only when primary returns 0.
 */
public final class ComparatorChain implements Comparator {
    public final int kind;
    public final Comparator primary;

    public ComparatorChain(Comparator comparator, int i) {
        this.kind = i;
        this.primary = comparator;
    }

    /**
     * Defaults to kind 2, which is a natural-order tie-break on sortKey.
     */
    public ComparatorChain(Comparator comparator) {
        this.kind = 2;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        String other;
        switch (this.kind) {
            case 0:
                final int cmp = ((SortComparator) this.primary).compare(p1, p2);
                if (cmp != 0) {
                    return cmp;
                }
                // On a tie, the later createdAt comes first, matching the newest-first primary
                // order.
                return ComparisonKt.compareValues(Long.valueOf(((Conversation) p2).createdAt), Long.valueOf(((Conversation) p1).createdAt));
            case 1:
                final int cmp2 = ((SortComparator) this.primary).compare(p1, p2);
                if (cmp2 != 0) {
                    return cmp2;
                }
                other = ((File) p1).getName();
                Intrinsics.checkNotNullExpressionValue(other, "getName(...)");
                // Locale.ROOT keeps the case-insensitive name order the same on every device
                // locale.
                String lowerCase = other.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String name = ((File) p2).getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String lowerCase2 = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonKt.compareValues(lowerCase, lowerCase2);
            case 2:
                final int cmp3 = this.primary.compare(p1, p2);
                if (cmp3 != 0) {
                    return cmp3;
                }
                return StringComparators.NATURAL_ORDER.compare(((SortableItem) p1).sortKey, ((SortableItem) p2).sortKey);
            default:
                // primary must be another ComparatorChain for this kind, otherwise the cast fails.
                final int cmp4 = ((ComparatorChain) this.primary).compare(p1, p2);
                if (cmp4 != 0) {
                    return cmp4;
                }
                return ComparisonKt.compareValues(Integer.valueOf(((SortableItem) p1).priority), Integer.valueOf(((SortableItem) p2).priority));
        }
    }
}
