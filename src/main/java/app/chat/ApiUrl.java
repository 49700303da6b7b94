package app.chat;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ApiUrl {
    /**
     * Joins the base URL and the path with a single slash.
     */
    public static String joinUrl(String baseUrl, String path) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // The base is trimmed of spaces, then of trailing '/' before the join.
        return StringsKt.trimEnd(StringsKt.trim((CharSequence) baseUrl).toString(), new char[]{'/'}) + "/" + path;
    }
}
