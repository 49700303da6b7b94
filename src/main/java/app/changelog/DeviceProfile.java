/*
 * Immutable value type whose fourteen public final fields are set once by the constructor. equals,
 * hashCode and toString each cover all fourteen fields, so two profiles built from the same
 * readings compare equal, hash alike and print alike. No field is derived from another here; any
 * relation between the px and dp sizes, densityDpi or the two corner insets is left to whoever
 * builds the instance.
 */
package app.changelog;

/**
 * A snapshot of the device's capabilities.
 */
public final class DeviceProfile {
    /**
     * equals compares it with == and hashCode dereferences it, so it must be non-null before a
     * profile is hashed or used as a map key.
     */
    public final DeviceTier tier;
    public final int screenWidthPx;
    public final int screenHeightPx;
    public final int screenWidthDp;
    public final int screenHeightDp;
    public final int densityDpi;
    public final int cornerInsetDp;
    public final int autoCornerInsetDp;
    public final int totalMemMb;
    public final int cores;
    public final boolean isWatch;
    public final int sdkInt;
    public final boolean compact;
    public final boolean squarish;

    /**
     * Stores each argument unchecked in field order, so negative sizes, zero density or a null
     * tier pass straight through; callers own validation.
     */
    public DeviceProfile(
            DeviceTier tier, int screenWidthPx, int screenHeightPx, int screenWidthDp,
            int screenHeightDp, int densityDpi, int cornerInsetDp,
            int autoCornerInsetDp, int totalMemMb, int cores, boolean isWatch,
            int sdkInt, boolean compact, boolean squarish) {
        this.tier = tier;
        this.screenWidthPx = screenWidthPx;
        this.screenHeightPx = screenHeightPx;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
        this.densityDpi = densityDpi;
        this.cornerInsetDp = cornerInsetDp;
        this.autoCornerInsetDp = autoCornerInsetDp;
        this.totalMemMb = totalMemMb;
        this.cores = cores;
        this.isWatch = isWatch;
        this.sdkInt = sdkInt;
        this.compact = compact;
        this.squarish = squarish;
    }

    /**
     * Exact comparison of every field with no tolerance, so totalMemMb 3900 and 3901 make two
     * profiles unequal. A new field must be added here, in hashCode and in toString, or equality
     * and hashing drift apart.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceProfile)) {
            return false;
        }
        DeviceProfile that = (DeviceProfile) o;
        return tier == that.tier
                && screenWidthPx == that.screenWidthPx
                && screenHeightPx == that.screenHeightPx
                && screenWidthDp == that.screenWidthDp
                && screenHeightDp == that.screenHeightDp
                && densityDpi == that.densityDpi
                && cornerInsetDp == that.cornerInsetDp
                && autoCornerInsetDp == that.autoCornerInsetDp
                && totalMemMb == that.totalMemMb
                && cores == that.cores
                && isWatch == that.isWatch
                && sdkInt == that.sdkInt
                && compact == that.compact
                && squarish == that.squarish;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals; int overflow wraps,
        // which is harmless for a hash.
        int result = tier.hashCode();
        result = 31 * result + screenWidthPx;
        result = 31 * result + screenHeightPx;
        result = 31 * result + screenWidthDp;
        result = 31 * result + screenHeightDp;
        result = 31 * result + densityDpi;
        result = 31 * result + cornerInsetDp;
        result = 31 * result + autoCornerInsetDp;
        result = 31 * result + totalMemMb;
        result = 31 * result + cores;
        result = 31 * result + Boolean.hashCode(isWatch);
        result = 31 * result + sdkInt;
        result = 31 * result + Boolean.hashCode(compact);
        result = 31 * result + Boolean.hashCode(squarish);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, e.g. DeviceProfile(tier=MID,
        // screenWidthPx=1080, ...).
        return "DeviceProfile(tier=" + tier
                + ", screenWidthPx=" + screenWidthPx
                + ", screenHeightPx=" + screenHeightPx
                + ", screenWidthDp=" + screenWidthDp
                + ", screenHeightDp=" + screenHeightDp
                + ", densityDpi=" + densityDpi
                + ", cornerInsetDp=" + cornerInsetDp
                + ", autoCornerInsetDp=" + autoCornerInsetDp
                + ", totalMemMb=" + totalMemMb
                + ", cores=" + cores
                + ", isWatch=" + isWatch
                + ", sdkInt=" + sdkInt
                + ", compact=" + compact
                + ", squarish=" + squarish + ")";
    }
}
