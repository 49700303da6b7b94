/*
 * Inserts or replaces one run record in a repository's stored run list and rewrites that
 * repository's file. invokeSuspend reads the current list through CloudRunStore.loadRuns, removes
 * any entry with the same run id, adds the new record, sorts, caps the list and writes it as JSON;
 * invoke runs it at once and returns Unit.
 */
package app.github;

import com.jalraren.domain.agent.cloud.CloudRunRecord;
import com.jalraren.domain.agent.cloud.CloudRunStore;

import app.conversation.SortComparator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/** 把一条运行记录写进某仓库的记录文件，替换同 id 的旧记录，最多保留 20 条。 */
public final class SaveRecentRunsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudRunStore $store;
    public final String $repo;
    public final CloudRunRecord $run;

    public SaveRecentRunsAction(CloudRunStore $store, String $repo, CloudRunRecord $run, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$store = $store;
        this.$repo = $repo;
        this.$run = $run;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        String str = this.$repo;
        CloudRunRecord cloudRunRecord = this.$run;
        return new SaveRecentRunsAction(this.$store, str, cloudRunRecord, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        CloudRunStore store = this.$store;
        String repo = this.$repo;
        Iterable runs = CloudRunStore.loadRuns(store, repo);
        ArrayList destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : runs) {
            CloudRunRecord it = (CloudRunRecord) element$iv$iv;
            // Matching is by run id only, so a newer snapshot of the same run replaces the old one
            // instead of adding a duplicate.
            if (it.runId == this.$run.runId) {
                continue;
            }
            destination$iv$iv.add(element$iv$iv);
        }
        // The new run is appended, the list is sorted with comparator 7, and only the last 20 are
        // kept, so which records survive depends on that comparator's order.
        List<CloudRunRecord> capped = kotlin.collections.CollectionsKt.takeLast(kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus(destination$iv$iv, this.$run), new SortComparator(7)), 20);
        try {
            // The directory is created first because the file cannot be written into a missing
            // folder; the whole file is then overwritten with the capped list.
            store.directory.mkdirs();
            kotlin.io.FilesKt.writeText(store.fileFor(repo), store.json.encodeToString(CloudRunStore.listSerializer, capped), kotlin.text.Charsets.UTF_8);
        } catch (Throwable it2) {
            kotlin.ResultKt.createFailure(it2);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveRecentRunsAction action = (SaveRecentRunsAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
