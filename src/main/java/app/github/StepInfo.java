/*
 * Name and conclusion of a single step, compared and hashed over both strings.
 */
package app.github;


public final class StepInfo {
    public final String name;
    public final String conclusion;

    public StepInfo(String name, String conclusion) {
        this.name = name;
        this.conclusion = conclusion;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepInfo)) {
            return false;
        }
        StepInfo stepInfo = (StepInfo) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, stepInfo.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.conclusion, stepInfo.conclusion)) {
            return false;
        }
        return true;
    }

    /**
     * Equals hash(name) * 31 + hash(conclusion). Both strings are dereferenced, so both must be
     * set before hashing.
     */
    public final int hashCode() {
        return this.conclusion.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        // Builds "StepInfo(name=..., conclusion=...)"; a null field is appended as the text null.
        String name = this.name;
        String conclusion = this.conclusion;
        StringBuilder sb = new StringBuilder("StepInfo(name=");
        sb.append(name);
        sb.append(", conclusion=");
        return sb.append(conclusion).append(")").toString();
    }
}
