/*
 * Value holder for three lists named lines, codeLines and bracketIssues, with equality, hashing
 * and printing over all three.
 */
package app.build;

import java.util.ArrayList;
import java.util.List;

public final class PythonScan {
    public final ArrayList bracketIssues;
    public final ArrayList codeLines;
    public final List lines;

    /**
     * No argument is null-checked; equals and hashCode call methods on each field, so a null list
     * makes them throw NullPointerException.
     */
    public PythonScan(List lines, ArrayList codeLines, ArrayList bracketIssues) {
        this.lines = lines;
        this.codeLines = codeLines;
        this.bracketIssues = bracketIssues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PythonScan)) {
            return false;
        }
        PythonScan pythonScan = (PythonScan) obj;
        return this.lines.equals(pythonScan.lines) && this.codeLines.equals(pythonScan.codeLines) && this.bracketIssues.equals(pythonScan.bracketIssues);
    }

    @Override
    public final int hashCode() {
        // Equivalent to the usual form (lines * 31 + codeLines) * 31 + bracketIssues.
        return this.bracketIssues.hashCode() + ((this.codeLines.hashCode() + (this.lines.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PythonScan(lines=" + this.lines + ", codeLines=" + this.codeLines + ", bracketIssues=" + this.bracketIssues + ")";
    }
}
