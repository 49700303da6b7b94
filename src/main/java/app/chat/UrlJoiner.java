/*
 * Builds an endpoint URL from a base URL and a path.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlJoiner {
    public static String join(String baseUrl, String path) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(path, "path");
        // Surrounding whitespace and all trailing slashes are removed from the base; the path is
        // appended unchanged. So "a/v1//" plus "/x" gives "a/v1/x", while "a" plus "x" gives "ax",
        // so the path must start with its own slash.
        String value = StringsKt.trimEnd(StringsKt.trim((CharSequence) baseUrl).toString(), new char[]{'/'});
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(path);
        return sb.toString();
    }

}
