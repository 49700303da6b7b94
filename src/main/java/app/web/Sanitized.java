/*
 * Holds the result of HeaderSanitizer.sanitize: an insertion-ordered map of accepted headers and
 * the rejected names in input order. equals, hashCode and toString are based on both fields.
 */
package app.web;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 校验结果：values 为通过校验的请求头；rejected 为被忽略的条目名称。
 */
public final class Sanitized {
    public final LinkedHashMap values;
    public final ArrayList rejected;

    public Sanitized(LinkedHashMap values, ArrayList rejected) {
        this.values = values;
        this.rejected = rejected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sanitized)) {
            return false;
        }
        Sanitized sanitized = (Sanitized) obj;
        return this.values.equals(sanitized.values) && this.rejected.equals(sanitized.rejected);
    }

    public final int hashCode() {
        // Computed as 31 times the values hash plus the rejected hash, over the same fields equals
        // compares.
        return this.rejected.hashCode() + (this.values.hashCode() * 31);
    }

    public final String toString() {
        return "Sanitized(values=" + this.values + ", rejected=" + this.rejected + ")";
    }
}
