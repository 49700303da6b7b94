/*
 * Stores a map in parallel arrays: hashes keeps key hashes sorted ascending, and keysValues holds
 * key i at index 2i and its value at 2i+1, with size entries in use. indexOf and indexOfNull find
 * a key by binary search on its hash, then scan the neighbouring entries that share that hash; a
 * null key is looked up under hash 0. equals, hashCode and toString follow the java.util.Map
 * rules, so this map can be compared with ordinary Map instances. Whatever fills the arrays must
 * keep hashes sorted and in step with keysValues, because lookups rely on that.
 */
package app.collections;

import java.util.Map;

import androidx.collection.internal.ContainerHelpersKt;
import kotlin.jvm.internal.Intrinsics;

public final class HashArrayMap {
    /**
     * Sorted ascending; equal hashes from different keys sit next to each other.
     */
    public int[] hashes;
    public Object[] keysValues;
    /**
     * Number of entries in use; the arrays may be longer, and slots past size are ignored.
     */
    public int size;

    @Override
    public final boolean equals(Object obj) {
        boolean matches;
        if (this == obj) {
            return true;
        }
        // A ClassCastException or NullPointerException raised while comparing, for example by a
        // Map whose get rejects the key type, makes the result false instead of propagating.
        try {
            if (obj instanceof HashArrayMap) {
                HashArrayMap other = (HashArrayMap) obj;
                if (this.size != other.size) {
                    return false;
                }
                int count = this.size;
                for (int index = 0; index < count; index++) {
                    Object[] entries = this.keysValues;
                    Object key = entries[index << 1];
                    Object value = entries[(index << 1) + 1];
                    // A negative otherIndex means the other map lacks the key, so otherValue
                    // becomes null.
                    int otherIndex = key == null ? other.indexOfNull() : other.indexOf(key.hashCode(), key);
                    Object otherValue = otherIndex >= 0 ? other.keysValues[(otherIndex << 1) + 1] : null;
                    if (value == null) {
                        // a null value only matches when the other map holds the key with a null value
                        if (otherValue != null || (key == null ? other.indexOfNull() : other.indexOf(key.hashCode(), key)) < 0) {
                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        return false;
                    }
                }
            } else {
                // Against a plain Map, sizes must match and each entry is checked with get, plus
                // containsKey when the value is null.
                if (!(obj instanceof Map) || this.size != ((Map) obj).size()) {
                    return false;
                }
                int count = this.size;
                for (int index = 0; index < count; index++) {
                    Object[] entries = this.keysValues;
                    Object key = entries[index << 1];
                    Object value = entries[(index << 1) + 1];
                    Object otherValue = ((Map) obj).get(key);
                    if (value == null) {
                        if (otherValue != null) {
                            return false;
                        }
                        matches = ((Map) obj).containsKey(key);
                    } else {
                        matches = value.equals(otherValue);
                    }
                    if (!matches) {
                        return false;
                    }
                }
            }
            return true;
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Sums hashes[i] XOR the value's hash over all entries, matching Map's sum of entry hashes
        // when hashes holds each key's hashCode. Example: one entry with key hash 5 and value hash
        // 3 gives 5 ^ 3 = 6.
        int[] hashes = this.hashes;
        Object[] entries = this.keysValues;
        int valueIndex = 1;
        int index = 0;
        int result = 0;
        int size = this.size;
        while (index < size) {
            Object value = entries[valueIndex];
            result += hashes[index] ^ (value != null ? value.hashCode() : 0);
            index++;
            valueIndex += 2;
        }
        return result;
    }

    @Override
    public final String toString() {
        int count = this.size;
        if (count <= 0) {
            return "{}";
        }
        // Capacity is a size estimate of 28 characters per entry; the builder grows if needed.
        StringBuilder sb = new StringBuilder(count * 28);
        sb.append('{');
        int total = this.size;
        for (int index = 0; index < total; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object key = this.keysValues[index << 1];
            // A map holding itself as key or value prints "(this Map)" to avoid endless recursion.
            if (key != this) {
                sb.append(key);
            } else {
                sb.append("(this Map)");
            }
            sb.append('=');
            Object value = this.keysValues[(index << 1) + 1];
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns the key's index, or a negative value when absent; a negative result from
     * binarySearch, meaning no entry has that hash, is returned unchanged.
     */
    public final int indexOf(int hash, Object key) {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int found = ContainerHelpersKt.binarySearch(this.hashes, count, hash);
        if (found < 0) {
            return found;
        }
        if (Intrinsics.areEqual(key, this.keysValues[found << 1])) {
            return found;
        }
        // binarySearch can land anywhere in a run of equal hashes, so the scan covers both sides.
        // next ends one past the run, so a key missing from a run at indexes 2 to 3 returns ~4,
        // which is -5.
        int next = found + 1;
        while (next < count && this.hashes[next] == hash) {
            if (Intrinsics.areEqual(key, this.keysValues[next << 1])) {
                return next;
            }
            next++;
        }
        for (int prev = found - 1; prev >= 0 && this.hashes[prev] == hash; prev--) {
            if (Intrinsics.areEqual(key, this.keysValues[prev << 1])) {
                return prev;
            }
        }
        // not found: encode the insertion point
        return ~next;
    }

    /**
     * Same search as indexOf for the null key, using hash 0 and an identity check for null.
     */
    public final int indexOfNull() {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int found = ContainerHelpersKt.binarySearch(this.hashes, count, 0);
        if (found < 0) {
            return found;
        }
        if (this.keysValues[found << 1] == null) {
            return found;
        }
        int next = found + 1;
        while (next < count && this.hashes[next] == 0) {
            if (this.keysValues[next << 1] == null) {
                return next;
            }
            next++;
        }
        for (int prev = found - 1; prev >= 0 && this.hashes[prev] == 0; prev--) {
            if (this.keysValues[prev << 1] == null) {
                return prev;
            }
        }
        return ~next;
    }
}
