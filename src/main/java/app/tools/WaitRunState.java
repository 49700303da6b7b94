/*
 * Keeps three counters, a GitHubClient, three texts, a boxed time and a timestamp for the static
 * CloudRunHelper.waitForRunRecord between suspensions. Each resume calls waitForRunRecord again
 * with this object.
 */
package app.tools;

import app.github.GitHubClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CloudRunHelper.waitForRunRecord 的挂起状态。
public final class WaitRunState extends ContinuationImpl {

    public WaitRunState(final Continuation completion) {
        super(completion);
    }

    public int count;
    public int count2;
    public int count3;
    public GitHubClient schema;
    public Object result;
    public String spilledA;
    public String spilledB;
    public String spilledC;
    public Long spilledTime;
    public int label;
    public long timestamp;

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The long argument is passed as 0 and the other five as null, because the resumed call
        // reads its values from these fields.
        return CloudRunHelper.waitForRunRecord(null, null, null, null, null, 0L, this);
    }
}
