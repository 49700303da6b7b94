/*
 * Continuation that resumes GitHubClient.latestRunId: on resumption it keeps the delivered result
 * and calls that method again, passing itself.
 */
package app.github;

public final class ApiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int state;

    public final GitHubClient api;

    public ApiContinuation(
            GitHubClient api,
            kotlin.coroutines.jvm.internal.ContinuationImpl completion
    ) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, the flag Kotlin's compiled suspend functions test to tell a
        // resumption from a fresh call.
        this.state = this.state | Integer.MIN_VALUE;
        return this.api.latestRunId(null, null, this);
    }
}
