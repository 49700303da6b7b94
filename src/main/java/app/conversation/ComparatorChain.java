/*
 * Chains a tie-breaker onto a primary comparator. For conversations it falls back to creation
 * time, newest first. For files it falls back to a case-insensitive name comparison.
 */
package app.conversation;

import com.jalraren.domain.model.Conversation;
import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;

public final class ComparatorChain implements Comparator {
    public final int kind;
    /**
     * Must be a SortComparator, because both branches cast it to one before calling it.
     */
    public final Comparator primary;

    public ComparatorChain(Comparator comparator, int i) {
        this.kind = i;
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
                // Arguments are reversed to sort descending: createdAt 200 against 100 gives
                // compareValues(100, 200) < 0, so the newer conversation comes first.
                return ComparisonsKt.compareValues(Long.valueOf(((Conversation) p2).createdAt), Long.valueOf(((Conversation) p1).createdAt));
            default:
                final int cmp2 = ((SortComparator) this.primary).compare(p1, p2);
                if (cmp2 != 0) {
                    return cmp2;
                }
                other = ((File) p1).getName();
                Intrinsics.checkNotNullExpressionValue(other, "getName(...)");
                // Lower-casing with Locale.ROOT keeps the order independent of the device
                // language; "B.txt" and "a.txt" compare as "b.txt" after "a.txt".
                String lowerCase = other.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String name = ((File) p2).getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String lowerCase2 = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
        }
    }
}
