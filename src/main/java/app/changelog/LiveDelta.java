/*
 * Immutable four-field value with equality over all fields, plus a mask constructor that builds a
 * delta with empty text and reasoning.
 */
package app.changelog;

import java.util.Objects;

public final class LiveDelta {

    public final String messageId;
    public final String text;
    public final String reasoning;
    public final int step;

    /**
     * Parameter order puts step before reasoning, unlike the field order.
     */
    public LiveDelta(String messageId, String text, int step, String reasoning) {
        this.messageId = messageId;
        this.text = text;
        this.reasoning = reasoning;
        this.step = step;
    }

    // A set bit in mask replaces the matching argument with its default.
    public LiveDelta(String messageId, int step, int mask) {
        // Bit 1 blanks messageId and bit 8 zeroes step; other bits are ignored. For example, mask
        // 9 with step 4 gives an empty id and step 0.
        this((mask & 1) != 0 ? "" : messageId, "", (mask & 8) != 0 ? 0 : step, "");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveDelta)) {
            return false;
        }
        LiveDelta that = (LiveDelta) o;
        return Objects.equals(messageId, that.messageId)
                && Objects.equals(text, that.text)
                && Objects.equals(reasoning, that.reasoning)
                && step == that.step;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string field, so none of them may be null when the delta is
        // hashed.
        int result = messageId.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + reasoning.hashCode();
        result = 31 * result + step;
        return result;
    }

    @Override
    public String toString() {
        return "LiveDelta(messageId=" + messageId + ", text=" + text + ", reasoning=" + reasoning + ", step=" + step + ")";
    }
}
