package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.agent.cloud.CloudRunStore;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/** 取某仓库已保存的运行记录里开始时间最晚的一条。 */
public final class FindLatestRunAction extends q2.i_2 implements Function2 {
    public final CloudRunStore $store;
    public final String $repo;

    public FindLatestRunAction(CloudRunStore $store, String $repo, o2.d_2 $completion) {
        this.$store = $store;
        this.$repo = $repo;
        super(2, $completion);
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 $completion) {
        return new FindLatestRunAction(this.$store, this.$repo, $completion);
    }

    @Override
    public final Object f(Object $result) {
        k2.a_2.e($result);
        Iterable $this$maxByOrNull$iv = CloudRunStore.loadRuns(this.$store, this.$repo);
        Iterator iterator = $this$maxByOrNull$iv.iterator();
        // An empty store yields null and a single record is returned as it is. On equal startedAt
        // values the earlier record wins, because the comparison is strictly less-than.
        if (!iterator.hasNext()) {
            return null;
        }
        Object maxElem$iv = iterator.next();
        if (!iterator.hasNext()) {
            return maxElem$iv;
        }
        // Only startedAt is compared, so a record whose start time was parsed as 0 never wins over
        // one that has a real time.
        long it = ((CloudRunRecord) maxElem$iv).startedAt;
        do {
            Object e$iv = iterator.next();
            long it$iv = ((CloudRunRecord) e$iv).startedAt;
            if (it < it$iv) {
                long j = it$iv;
                maxElem$iv = e$iv;
                it = j;
            }
        } while (iterator.hasNext());
        return maxElem$iv;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FindLatestRunAction) c((F2.x_2) scope, (o2.d_2) completion)).f(k2.B.a);
    }
}
