package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.agent.cloud.CloudRunStore;

import kotlin.jvm.functions.Function2;

/** 在某仓库已保存的运行记录里按 id 查找一条。 */
public final class FindRunByIdAction extends q2.i_2 implements Function2 {
    public final CloudRunStore $store;
    public final String $repo;
    public final long $runId;

    public FindRunByIdAction(CloudRunStore $store, String $repo, long $runId, o2.d_2 $completion) {
        this.$store = $store;
        this.$repo = $repo;
        this.$runId = $runId;
        super(2, $completion);
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 $completion) {
        CloudRunStore cloudRunStore = this.$store;
        String str = this.$repo;
        long j = this.$runId;
        return new FindRunByIdAction(cloudRunStore, str, j, $completion);
    }

    @Override
    public final Object f(Object $result) {
        k2.a_2.e($result);
        // Returns the first stored record whose id equals runId, or null when the repo has no
        // records or none match.
        Iterable $this$firstOrNull$iv = CloudRunStore.loadRuns(this.$store, this.$repo);
        for (Object element$iv : $this$firstOrNull$iv) {
            if (((CloudRunRecord) element$iv).id == this.$runId) {
                return element$iv;
            }
        }
        return null;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh copy bound to the given completion and runs it straight away,
        // passing the unit value as the result.
        return ((FindRunByIdAction) c((F2.x_2) scope, (o2.d_2) completion)).f(k2.B.a);
    }
}
