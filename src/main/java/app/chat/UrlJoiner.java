package app.chat;

import kotlin.jvm.internal.Intrinsics;
import textutil.TextUtils2;

public final class UrlJoiner {
    /**
     * Trims whitespace and every trailing '/' from baseUrl before appending path; path is appended
     * unchanged, so it should start with '/'.
     */
    public static String join(String baseUrl, String path) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(path, "path");
        String value = TextUtils2.trimEnd(TextUtils2.trim(baseUrl).toString(), '/');
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(path);
        return sb.toString();
    }

}
