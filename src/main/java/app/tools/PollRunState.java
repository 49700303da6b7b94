/*
 * Holds the GitHubClient, a text, a timestamp and two reference boxes for the static
 * CloudRunHelper.pollUntilDone between its waits. Each resume calls pollUntilDone again with this
 * object.
 */
package app.tools;

import app.github.GitHubClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

// CloudRunHelper.pollUntilDone 的挂起状态。
public final class PollRunState extends ContinuationImpl {

    public PollRunState(final Continuation completion) {
        super(completion);
    }

    public CloudRunHelper owner;
    public GitHubClient schema;
    public Object result;
    public String spilledText;
    public long timestamp;
    /**
     * Ref.ObjectRef is Kotlin's box for a variable that lambdas can change. Keeping the boxes here
     * lets the same variables survive each suspension.
     */
    public Ref.ObjectRef spilledA;
    public Ref.ObjectRef spilledB;
    public int label;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The int argument is passed as 0 and the others as null; the real values come from the
        // fields above.
        return CloudRunHelper.pollUntilDone(null, null, null, 0, this);
    }
}
