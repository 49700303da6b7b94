package app.agent.tool;

import java.util.List;

/**
 * Question awaiting the user's answer, with the options offered.
 */
public final class PendingQuestion {
    public final String question;
    public final List options;
    /** When true, the user may also type a free-text answer */
    public final boolean allowFreeText;
    /**
     * Fields are stored as given; hashCode and equals dereference question and options, so neither
     * may be null.
     */
    public PendingQuestion(String question, List options, boolean allowFreeText) {
        this.question = question;
        this.options = options;
        this.allowFreeText = allowFreeText;
    }
    /**
     * The callId label is printed with no value after it.
     */
    @Override public String toString() { return "PendingQuestion(callId=, question=" + question + ", options=" + options + ", allowFreeText=" + allowFreeText + ")"; }
    @Override public int hashCode() { int r = question.hashCode(); r = r * 31 + (options.hashCode()); r = r * 31 + (Boolean.hashCode(allowFreeText)); return r; }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof PendingQuestion)) return false; PendingQuestion other = (PendingQuestion) o; if (!question.equals(other.question)) return false; if (!options.equals(other.options)) return false; if (allowFreeText != other.allowFreeText) return false; return true; }
}
