/*
 * Saves a counter, a GitHubClient and a text for the static CloudRunHelper.fetchFailureLog while
 * it waits. invokeSuspend calls fetchFailureLog again when the awaited value arrives.
 */
package app.tools;

import app.github.GitHubClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CloudRunHelper.fetchFailureLog 的挂起状态。
public final class FailureLogState extends ContinuationImpl {

    public FailureLogState(final Continuation completion) {
        super(completion);
    }

    public int count;
    public int label;
    public GitHubClient schema;
    public Object result;
    public String spilledText;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The long and int arguments are passed as 0 and the rest as null, because the resumed
        // call takes its values from this object.
        return CloudRunHelper.fetchFailureLog(null, null, 0L, 0, this);
    }
}
