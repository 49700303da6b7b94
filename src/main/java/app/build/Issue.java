package app.build;

import app.hash.HashCombiner;

import w2.o_2;

/**
 * One finding tied to a file path and line number. The four-argument constructor rejects a null
 * path, message or severity.
 */
public final class Issue {
    public final String path;
    public final Severity severity;
    public final int line;
    public final String message;

    public Issue(String path, int line, String message, Severity severity) {
        o_2.e(path, "path");
        o_2.e(message, "message");
        o_2.e(severity, "severity");
        this.path = path;
        this.line = line;
        this.message = message;
        this.severity = severity;
    }

    /**
     * Argument order differs from the main constructor, and the severity defaults to ERROR.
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
        return o_2.a(this.path, issue.path) && this.line == issue.line && o_2.a(this.message, issue.message) && this.severity == issue.severity;
    }

    @Override
    public final int hashCode() {
        // Combines line, path, message and severity, the same fields that equals compares.
        return this.severity.hashCode() + org.mozilla.javascript.ast.a_2.a(HashCombiner.combine(this.line, this.path.hashCode() * 31, 31), 31, this.message);
    }

    @Override
    public final String toString() {
        return "Issue(path=" + this.path + ", line=" + this.line + ", message=" + this.message + ", severity=" + this.severity + ")";
    }
}
