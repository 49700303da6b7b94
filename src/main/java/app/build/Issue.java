/*
 * One diagnostic from a build, made of a file path, a line number, a message and a Severity. Two
 * instances are equal and hash alike when all four fields match.
 */
package app.build;


import kotlin.jvm.internal.Intrinsics;

public final class Issue {
    public final String path;
    public final Severity severity;
    public final int line;
    public final String message;

    /**
     * path, message and severity must be non-null; line is not range-checked and render prints it
     * as given.
     */
    public Issue(String path, int line, String message, Severity severity) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(severity, "severity");
        this.path = path;
        this.line = line;
        this.message = message;
        this.severity = severity;
    }

    /**
     * Shorthand that sets severity to ERROR; its parameter order puts line before path, unlike the
     * main constructor.
     */
    public Issue(int line, String path, String message) {
        this(path, line, message, Severity.ERROR);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Issue)) {
            return false;
        }
        Issue issue = (Issue) obj;
        return Intrinsics.areEqual(this.path, issue.path) && this.line == issue.line && Intrinsics.areEqual(this.message, issue.message) && this.severity == issue.severity;
    }

    @Override
    public final int hashCode() {
        return ((this.path.hashCode() * 31 + this.line) * 31 + this.message.hashCode()) * 31 + this.severity.hashCode();
    }

    @Override
    public final String toString() {
        return "Issue(path=" + this.path + ", line=" + this.line + ", message=" + this.message + ", severity=" + this.severity + ")";
    }
}
