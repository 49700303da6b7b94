/*
 * Immutable snapshot of one job, holding an id, a name, a status, a conclusion and its StepInfo
 * list, compared and hashed over all five fields.
 */
package app.github;

import java.util.List;

public final class JobInfo {
    public final long id;
    public final String name;
    public final String status;
    public final String conclusion;
    public final List<StepInfo> steps;

    /**
     * The steps list is stored by reference, with no copy made here.
     */
    public JobInfo(long id, String name, String status, String conclusion, List steps) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.conclusion = conclusion;
        this.steps = steps;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JobInfo)) {
            return false;
        }
        JobInfo jobInfo = (JobInfo) obj;
        // Each field of this instance is dereferenced with equals, so all of them must be non-null
        // for comparison and hashing. Null fields on the other instance simply compare unequal.
        if (this.id != jobInfo.id || !this.name.equals(jobInfo.name) || !this.status.equals(jobInfo.status) || !this.conclusion.equals(jobInfo.conclusion) || !this.steps.equals(jobInfo.steps)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.steps.hashCode() + (((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + this.status.hashCode()) * 31 + this.conclusion.hashCode()) * 31;
    }

    public final String toString() {
        return "JobInfo(id=" + this.id + ", name=" + this.name + ", status=" + this.status + ", conclusion=" + this.conclusion + ", steps=" + this.steps + ")";
    }
}
