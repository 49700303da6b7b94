/*
 * Triggers a workflow_dispatch through GitHubClient.dispatchWorkflow after turning repo and
 * workflow into a slug and a file name. If either cannot be derived, it throws HttpStatusException
 * 400 with a user-facing message before any request is sent. On a 422 naming unexpected inputs, it
 * extracts the quoted names, drops the matching keys and calls dispatchWorkflow at most once more.
 * Its return value is whatever dispatchWorkflow returns. The two-attempt limit is kept by the
 * downgraded flag.
 */
package app.github;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * 触发 workflow_dispatch。若返回 422 "Unexpected inputs provided"，就从 inputs 中去掉被拒的键，
 * 再重触发一次；第二次仍失败则原样抛出。
 */
public final class WorkflowDispatcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String repo;

    public final String workflow;

    /**
     * Never modified: dropping keys builds a new map, so the caller's map keeps every key.
     */
    public final Map inputs;

    public final GitHubClient api;

    /**
     * Passed through unchanged as the dispatch ref.
     */
    public final String ref;

    public WorkflowDispatcher(String repo, String workflow, Map inputs, GitHubClient api, String ref, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.workflow = workflow;
        this.inputs = inputs;
        this.api = api;
        this.ref = ref;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        WorkflowDispatcher workflowDispatcher = new WorkflowDispatcher(this.repo, this.workflow, this.inputs, this.api, this.ref, completion);
        return workflowDispatcher;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WorkflowDispatcher) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            String str = GitHubUrlParser.extractRepoSlug(this.repo);
            if (str == null) {
                throw new HttpStatusException(400, "「目标仓库」要写成 owner/repo，例如 example-owner/example-repo。");
            }
            String str3 = GitHubUrlParser.extractWorkflowFileName(this.workflow);
            if (str3 == null) {
                throw new HttpStatusException(400, "「默认 workflow」要写文件名，例如 dsh-run.yml。");
            }
            // Holds the inputs for the current attempt; it is replaced only by the filtered copy.
            Map cur = this.inputs;
            // Set to true once the inputs have been filtered, so a second failure of any kind is
            // rethrown.
            boolean downgraded = false;
            retry:
            while (true) {
                try {
                    // 让下面的 catch 能接住受检的 HttpStatusException
                    if (false) {
                        throw (HttpStatusException) null;
                    }
                    return this.api.dispatchWorkflow(str, str3, this.ref, cur);
                } catch (HttpStatusException e) {
                    // Any status other than 422, or any failure after the retry, propagates
                    // unchanged.
                    if (e.statusCode != 422 || downgraded) {
                        throw e;
                    }
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    // The search is case-sensitive, so a message worded differently leaves
                    // rejected empty and the 422 is rethrown.
                    int start = kotlin.text.StringsKt.indexOf(message, "Unexpected inputs provided:", 0, false);
                    Set rejected = kotlin.collections.EmptySet.INSTANCE;
                    if (start >= 0) {
                        // 跳过 "Unexpected inputs provided:" 本身（27 个字符）
                        start += 27;
                        String tail = message.substring(start);
                        // Turns escaped quotes (\") back into plain quotes, so names embedded in
                        // escaped JSON text still match the regex.
                        String list = kotlin.text.StringsKt.replace(tail, "\\\"", "\"", false);
                        int open = kotlin.text.StringsKt.indexOf(list, '[', 0, false);
                        int close;
                        if (open >= 0) {
                            close = kotlin.text.StringsKt.indexOf(list, ']', open, false);
                        } else {
                            close = -1;
                        }
                        // The search is narrowed to the text between the first '[' and the next
                        // ']' only when both exist; otherwise the whole tail is searched.
                        if (open >= 0 && close > open) {
                            list = list.substring(open + 1, close);
                        }
                        // Each non-empty double-quoted run counts as a name: ["foo", "bar"] yields
                        // foo and bar.
                        Iterator iterator = new kotlin.text.Regex("\"([^\"]+)\"").findAll(list, 0).iterator();
                        if (iterator.hasNext()) {
                            kotlin.text.MatchResult match = (kotlin.text.MatchResult) iterator.next();
                            String first = (String) match.getGroupValues().get(1);
                            if (!iterator.hasNext()) {
                                // A single match gives an immutable one-element set.
                                rejected = kotlin.collections.SetsKt.setOf(first);
                            } else {
                                // Two or more matches are collected in insertion order, and
                                // duplicates collapse.
                                LinkedHashSet set = new LinkedHashSet<>();
                                rejected = set;
                                set.add(first);
                                while (iterator.hasNext()) {
                                    kotlin.text.MatchResult next = (kotlin.text.MatchResult) iterator.next();
                                    set.add((String) next.getGroupValues().get(1));
                                }
                            }
                        }
                    }
                    if (!rejected.isEmpty()) {
                        Iterable keys = (Iterable) cur.keySet();
                        // If no current key is among the rejected names, the loop falls through to
                        // rethrow, so the same inputs are never re-sent.
                        if (!(keys instanceof Collection) || !((Collection) keys).isEmpty()) {
                            for (String key : (Iterable<String>) keys) {
                                if (rejected.contains(key)) {
                                    // Example: inputs {a, foo, b} with foo rejected become {a, b},
                                    // keeping the original order.
                                    LinkedHashMap filtered = new LinkedHashMap<>();
                                    for (Map.Entry entry : (Set<Map.Entry>) cur.entrySet()) {
                                        if (!rejected.contains((String) entry.getKey())) {
                                            filtered.put(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    cur = filtered;
                                    downgraded = true;
                                    // Restarts the loop, so the next call sends the filtered
                                    // inputs.
                                    continue retry;
                                }
                            }
                        }
                    }
                    // Reached when no names could be parsed or none matched a key; the original
                    // 422 is rethrown.
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows HttpStatusException and any other throwable without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // 把受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
