/*
 * Immutable pair of a title and a url. Equality and hash code both use the two fields, so two hits
 * with the same title and url count as duplicates, and toString prints them under the label Hit
 * with an empty snippet.
 */
package app.tools;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SearchHit {
    public final String title;
    @NonNull
    public final String url;

    public SearchHit(String title, @NonNull String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchHit)) {
            return false;
        }
        SearchHit other = (SearchHit) o;
        if (!title.equals(other.title)) {
            return false;
        }
        if (!Objects.equals(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes the way equals compares the fields, then multiplies by 31 once more,
        // so equal hits always hash alike.
        return (title.hashCode() * 31 + url.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Hit(title=" + title + ", url=" + url + ", snippet=)";
    }
}
