/*
 * Records the outcome of one diagnostic step: its name, a pass/fail flag, detail text and elapsed
 * milliseconds. Equality and hashing use all four fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class DiagStep {
    public final String name;
    public final boolean ok;
    public final String detail;
    public final long elapsedMs;

    public DiagStep(String name, boolean ok, String detail, long elapsedMs) {
        // name and detail must be non-null; hashCode dereferences both.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.name = name;
        this.ok = ok;
        this.detail = detail;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiagStep)) return false;
        DiagStep diagStep = (DiagStep) o;

        String str = diagStep.name;
        if (!Intrinsics.areEqual(this.name, str)) return false;
        if (this.ok != diagStep.ok) return false;
        if (!Intrinsics.areEqual(this.detail, diagStep.detail)) return false;
        if (this.elapsedMs != diagStep.elapsedMs) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in field order. For example, with elapsedMs 0, the result
        // is ((name.hashCode()*31 + ok hash)*31 + detail.hashCode())*31.
        int h = ((this.name.hashCode() * 31 + Boolean.hashCode(this.ok)) * 31 + this.detail.hashCode()) * 31;
        return Long.hashCode(this.elapsedMs) + h;
    }

    @Override
    public final String toString() {
        return "DiagStep(name=" + this.name + ", ok=" + this.ok +
                 ", detail=" + this.detail + ", elapsedMs=" + this.elapsedMs + ")";
    }

}
