/*
 * Coroutine body that checks whether the configured shell can run a command. It runs an echo of a
 * marker string, reads the combined output, and returns Boolean.TRUE only if the marker appears.
 * Exceptions from starting the process through reading and waiting yield Boolean.FALSE instead of
 * propagating.
 */
package app.exec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/** Runs an echo in the configured shell and reports whether the marker came back. */
public final class ShellCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final ShellEnv shell;

    public ShellCheckLambda(ShellEnv shell, Continuation continuation) {
        super(2, continuation);
        this.shell = shell;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance carries the scope passed in, leaving this instance unchanged.
        ShellCheckLambda lambda = new ShellCheckLambda(shell, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ShellEnv shell = this.shell;
        Object outcome;
        try {
            // Merging stderr into stdout means one read drains everything, so the process cannot
            // stall writing to an unread error pipe.
            Process process = new ProcessBuilder(shell.getShellPath(), "-c", "echo dsh-shell-ok").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charsets.UTF_8), 8192);
            String output;
            try {
                // readText returns only at end of stream, so the three-second wait below begins
                // after the shell has closed its output.
                output = TextStreamsKt.readText(reader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(reader, t);
                throw t;
            }
            CloseableKt.closeFinally(reader, null);
            // A process still alive after three seconds is force-killed; its output was already
            // read, so the marker check still runs.
            process.waitFor(3L, TimeUnit.SECONDS);
            if (process.isAlive()) {
                process.destroyForcibly();
            }
            outcome = StringsKt.contains(output, "dsh-shell-ok", false);
        } catch (Throwable t) {
            outcome = ResultKt.createFailure(t);
        }
        return outcome instanceof Result.Failure ? Boolean.FALSE : outcome;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShellCheckLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
