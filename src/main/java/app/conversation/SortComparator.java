/*
 * Holds the base comparators chosen by a kind code: alarms by trigger time, conversations by last
 * update, files by type, name or modification time, cloud runs by start time, and natural order
 * otherwise. A ComparatorChain wraps these when ties need a second key.
 */
package app.conversation;

import com.jalraren.data.store.AlarmRecord;
import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.model.Conversation;
import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Ascending, so the alarm that fires soonest sorts first.
                return ComparisonsKt.compareValues(Long.valueOf(((AlarmRecord) obj).triggerAt), Long.valueOf(((AlarmRecord) obj2).triggerAt));
            case 1:
                // Arguments are reversed, so the most recently updated conversation sorts first.
                return ComparisonsKt.compareValues(Long.valueOf(((Conversation) obj2).updatedAt), Long.valueOf(((Conversation) obj).updatedAt));
            case 4:
                // Reversed Boolean order puts directories (true) before plain files (false).
                return ComparisonsKt.compareValues(Boolean.valueOf(((File) obj2).isDirectory()), Boolean.valueOf(((File) obj).isDirectory()));
            case 6:
                // Case-sensitive, so "B" sorts before "a"; ComparatorChain adds the
                // case-insensitive tie-break.
                return ComparisonsKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
            case 7:
                return ComparisonsKt.compareValues(Long.valueOf(((CloudRunRecord) obj).startedAt), Long.valueOf(((CloudRunRecord) obj2).startedAt));
            case 8:
                // Newest modification time first.
                return ComparisonsKt.compareValues(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            default:
                // Natural order; both objects must be mutually Comparable or a ClassCastException
                // is thrown.
                return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
