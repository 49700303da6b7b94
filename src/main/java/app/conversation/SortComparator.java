package app.conversation;

import com.jalraren.data.store.AlarmRecord;
import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.model.Conversation;
import index.KeyedItem;
import java.io.File;
import java.util.Comparator;
import app.storage.ChatSession;
import timeline.NamedItem;
import timeline.Span;
import util.ComparisonKt;

/**
 * Each kind picks one ordering; callers must pass elements of the type that the kind casts to.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComparisonKt.compareValues(((AlarmRecord) obj).triggerAt, ((AlarmRecord) obj2).triggerAt);
            case 1:
                // Arguments are swapped, so the most recently updated conversation comes first.
                return ComparisonKt.compareValues(((Conversation) obj2).updatedAt, ((Conversation) obj).updatedAt);
            case 2:
                return ComparisonKt.compareValues(((NamedItem) obj).name, ((NamedItem) obj2).name);
            case 3: {
                // Later end time first.
                Span other = (Span) obj2;
                Integer otherEnd = other.offsetMs + other.lengthMs;
                Span span = (Span) obj;
                return ComparisonKt.compareValues(otherEnd, span.offsetMs + span.lengthMs);
            }
            case 4:
                // Arguments are swapped, so directories sort before files because true compares
                // greater than false.
                return ComparisonKt.compareValues(Boolean.valueOf(((File) obj2).isDirectory()), Boolean.valueOf(((File) obj).isDirectory()));
            case 5:
                return ComparisonKt.compareValues(((ChatSession) obj).sortKey, ((ChatSession) obj2).sortKey);
            case 6:
                return ComparisonKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
            case 7:
                return ComparisonKt.compareValues(((CloudRunRecord) obj).createdAt, ((CloudRunRecord) obj2).createdAt);
            case 8:
                // Newest modification time first.
                return ComparisonKt.compareValues(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 9:
                return ComparisonKt.compareValues(((KeyedItem) obj).key, ((KeyedItem) obj2).key);
            default:
                // Natural ordering; elements must be Comparable, otherwise a ClassCastException is
                // thrown.
                return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
