/*
 * Wraps a Locale so that equality, hashing and printing all go through its BCP 47 language tag.
 * For example, two locales built separately for English in the United States both give "en-US" and
 * are equal keys.
 */
package locale.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleKey {

    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) return false;
        else if (!(object instanceof LocaleKey)) return false;
        else if (this == object) return true;
        else if (!Intrinsics.areEqual(this.locale.toLanguageTag(), ((LocaleKey) object).locale.toLanguageTag()))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same tag that equals compares, so equal keys share a hash.
        return this.locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return this.locale.toLanguageTag();
    }
}
