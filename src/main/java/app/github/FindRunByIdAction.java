/*
 * Looks up a stored run record of one repository by its run id and returns the record or null.
 * Each invoke creates a new instance from the captured store, repo and id and runs the lookup in
 * invokeSuspend without suspending.
 */
package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.agent.cloud.CloudRunStore;

import kotlin.jvm.functions.Function2;

/** 在某仓库已保存的运行记录里按 id 查找一条。 */
public final class FindRunByIdAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudRunStore $store;
    public final String $repo;
    public final long $runId;

    public FindRunByIdAction(CloudRunStore $store, String $repo, long $runId, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$store = $store;
        this.$repo = $repo;
        this.$runId = $runId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        CloudRunStore cloudRunStore = this.$store;
        String str = this.$repo;
        long j = this.$runId;
        return new FindRunByIdAction(cloudRunStore, str, j, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Iterable $this$firstOrNull$iv = CloudRunStore.loadRuns(this.$store, this.$repo);
        // The scan stops at the first match in stored order, so if two records shared an id only
        // the earlier one is returned; no match, or an empty list, gives null.
        for (Object element$iv : $this$firstOrNull$iv) {
            if (((CloudRunRecord) element$iv).runId == this.$runId) {
                return element$iv;
            }
        }
        return null;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FindRunByIdAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
