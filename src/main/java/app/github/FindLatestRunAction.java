/*
 * Loads the stored run records of one repository and returns the one with the greatest start time,
 * or null when none are stored. invoke builds a fresh instance from the captured store and repo
 * and runs invokeSuspend directly, which finishes without suspending.
 */
package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.agent.cloud.CloudRunStore;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/** 取某仓库已保存的运行记录里开始时间最晚的一条。 */
public final class FindLatestRunAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudRunStore $store;
    public final String $repo;

    public FindLatestRunAction(CloudRunStore $store, String $repo, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$store = $store;
        this.$repo = $repo;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new FindLatestRunAction(this.$store, this.$repo, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Iterable $this$maxByOrNull$iv = CloudRunStore.loadRuns(this.$store, this.$repo);
        Iterator iterator = $this$maxByOrNull$iv.iterator();
        // An empty list gives null, and a single record is returned without any comparison.
        if (!iterator.hasNext()) {
            return null;
        }
        Object maxElem$iv = iterator.next();
        if (!iterator.hasNext()) {
            return maxElem$iv;
        }
        long it = ((CloudRunRecord) maxElem$iv).startedAt;
        do {
            Object e$iv = iterator.next();
            long it$iv = ((CloudRunRecord) e$iv).startedAt;
            // The comparison is strict, so on ties the earlier record in stored order wins: start
            // times 5, 9, 9 return the first record with 9.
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
        return ((FindLatestRunAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
