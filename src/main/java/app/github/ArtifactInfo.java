/*
 * Immutable value record for one artifact, holding an id, a name, a size in bytes and an expired
 * flag, compared and hashed over all four fields.
 */
package app.github;


public final class ArtifactInfo {
    public final long id;
    public final String name;
    public final long sizeInBytes;
    public final boolean expired;

    /**
     * Arguments come in the order id, size, name, expired, which differs from the field order, so
     * positional callers must pass the size second.
     */
    public ArtifactInfo(long id, long sizeInBytes, String name, boolean expired) {
        this.id = id;
        this.name = name;
        this.sizeInBytes = sizeInBytes;
        this.expired = expired;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArtifactInfo)) {
            return false;
        }
        ArtifactInfo artifactInfo = (ArtifactInfo) obj;
        if (this.id != artifactInfo.id || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, artifactInfo.name) || this.sizeInBytes != artifactInfo.sizeInBytes || this.expired != artifactInfo.expired) {
            return false;
        }
        return true;
    }

    /**
     * Computes ((hash(id) * 31 + hash(name)) * 31 + hash(size)) * 31 + hash(expired) over the same
     * fields equals compares; name is dereferenced directly, so it must be non-null here.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.expired) + ((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + Long.hashCode(this.sizeInBytes)) * 31;
    }

    public final String toString() {
        return "ArtifactInfo(id=" + this.id + ", name=" + this.name + ", sizeInBytes=" + this.sizeInBytes + ", expired=" + this.expired + ")";
    }
}
