package app.chat;

import app.common.ShellHints;

import kotlin.jvm.internal.Intrinsics;

public final class ApiUrl {
    /**
     * Joins the base URL and the path with a single slash.
     */
    public static String joinUrl(String baseUrl, String path) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // The base is passed through C2.p_2.Z0, then c1 with '/' before the join.
        return ShellHints.join(C2.p_2.c1(C2.p_2.Z0(baseUrl).toString(), '/'), "/", path);
    }
}
