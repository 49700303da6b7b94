package app.exec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

/** Runs an echo in the configured shell and reports whether the marker came back. */
public final class ShellCheckLambda extends q2.i_2 implements Function2 {

    public Object scope;
    public final ShellEnv shell;

    public ShellCheckLambda(ShellEnv shell, o2.d_2 continuation) {
        super(2, continuation);
        this.shell = shell;
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 continuation) {
        ShellCheckLambda lambda = new ShellCheckLambda(shell, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object f(Object value) {
        k2.a_2.e(value);
        F2.x_2 scope = (F2.x_2) this.scope;
        ShellEnv shell = this.shell;
        Object outcome;
        try {
            // stderr is merged into stdout, so the marker also counts if it arrives on the error
            // stream.
            Process process = new ProcessBuilder(shell.shellPath, "-c", "echo dsh-shell-ok").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), C2.a_2.a), 8192);
            String output;
            try {
                // Reads until the stream ends. The reader is closed on both paths, and a read
                // error is rethrown.
                output = m1.i_2.A(reader);
            } catch (Throwable t) {
                m1.p_2.j(reader, t);
                throw t;
            }
            m1.p_2.j(reader, null);
            // Waits at most three seconds for exit after output ends. A process still alive after
            // that is killed.
            process.waitFor(3L, TimeUnit.SECONDS);
            if (process.isAlive()) {
                process.destroyForcibly();
            }
            // True when the marker appears anywhere in the output. Any exception in the try is
            // caught below instead of escaping.
            outcome = C2.p_2.o0(output, "dsh-shell-ok", false);
        } catch (Throwable t) {
            outcome = k2.a_2.b(t);
        }
        return outcome instanceof k2.j_2 ? Boolean.FALSE : outcome;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShellCheckLambda) c((F2.x_2) value, (o2.d_2) continuation)).f(k2.B.a);
    }
}
