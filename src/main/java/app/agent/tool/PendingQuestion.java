package app.agent.tool;

import java.util.List;

/**
 * Question awaiting the user's answer, with the options offered.
 */
public final class PendingQuestion {
    /** Identifies the question, so the UI can tell one question from the next. */
    public final String id;
    public final String question;
    public final List options;
    /** When true, the user may also type a free-text answer */
    public final boolean allowFreeText;
    /**
     * Fields are stored as given; hashCode and equals dereference question and options, so neither
     * may be null.
     */
    public PendingQuestion(String id, String question, List options, boolean allowFreeText) {
        this.id = id;
        this.question = question;
        this.options = options;
        this.allowFreeText = allowFreeText;
    }
    /** A question with a fresh id. */
    public PendingQuestion(String question, List options, boolean allowFreeText) {
        this(java.util.UUID.randomUUID().toString(), question, options, allowFreeText);
    }
    @Override public String toString() { return "PendingQuestion(callId=" + id + ", question=" + question + ", options=" + options + ", allowFreeText=" + allowFreeText + ")"; }
    @Override public int hashCode() { int r = java.util.Objects.hashCode(id); r = r * 31 + question.hashCode(); r = r * 31 + (options.hashCode()); r = r * 31 + (Boolean.hashCode(allowFreeText)); return r; }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof PendingQuestion)) return false; PendingQuestion other = (PendingQuestion) o; if (!java.util.Objects.equals(id, other.id)) return false; if (!question.equals(other.question)) return false; if (!options.equals(other.options)) return false; if (allowFreeText != other.allowFreeText) return false; return true; }
}
