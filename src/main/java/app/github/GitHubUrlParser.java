package app.github;

import java.util.ArrayList;
import java.util.Locale;

public abstract class GitHubUrlParser {

    public static final C2.m_2 SCHEME_PATTERN = new C2.m_2("^[A-Za-z][A-Za-z0-9+.-]*://");

    public static final C2.m_2 GITHUB_HOST_PATTERN = new C2.m_2("^(?:www\\.|api\\.)?github\\.com/", C2.n_2.IGNORE_CASE);

    public static final C2.m_2 SSH_HOST_PATTERN = new C2.m_2("^git@github\\.com:", C2.n_2.IGNORE_CASE);

    public static final C2.m_2 SAFE_NAME_PATTERN = new C2.m_2("^[A-Za-z0-9._-]+$");

    /** 去掉首尾空白、引号和尖括号；结果为空时返回 null。 */
    public static String sanitizeUrl(String raw) {
        String trimmed = raw == null ? null : C2.p_2.Z0(raw).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        // Only these listed characters are stripped, and only at the ends; characters inside the
        // string are left alone.
        String cleaned = C2.p_2.a1(trimmed, '\"', '\'', '`', '<', '>', ' ', '\t', '\n', '\r');
        if (cleaned.length() == 0) {
            return null;
        }
        return cleaned;
    }

    /** 从仓库地址中取出 "owner/repo"，不合法时返回 null。 */
    public static String extractRepoSlug(String remoteUrl) {
        String cleaned = sanitizeUrl(remoteUrl);
        if (cleaned == null) {
            return null;
        }
        String stripped = SSH_HOST_PATTERN.d(cleaned, "");
        String withoutScheme = SCHEME_PATTERN.d(stripped, "");
        String withoutHost = GITHUB_HOST_PATTERN.d(withoutScheme, "");
        String noQuery = C2.p_2.U0(withoutHost, '?');
        String noFragment = C2.p_2.U0(noQuery, '#');
        String noTrailingSlash = C2.p_2.c1(noFragment, '/');
        // The ".git" suffix check ignores case, and "/" is trimmed again afterwards, so "o/r.git/"
        // yields "o/r".
        String pathOnly = C2.w_2.c0(true, noTrailingSlash, ".git") ? C2.p_2.c1(C2.p_2.r0(4, noTrailingSlash), '/') : noTrailingSlash;
        Iterable segments = C2.p_2.N0(pathOnly, new char[]{'/'});
        ArrayList trimmedParts = new ArrayList(l2.n_2.Q0(segments, 10));
        for (String segment : (Iterable<String>) segments) {
            trimmedParts.add(C2.p_2.Z0(segment).toString());
        }
        ArrayList parts = new ArrayList();
        for (Object part : trimmedParts) {
            if (((String) part).length() > 0) {
                parts.add(part);
            }
        }
        // Only the first two non-empty segments are used, so "o/r/tree/main" still gives "o/r".
        // The name check rejects anything containing characters outside letters, digits, '.', '_'
        // and '-'.
        if (parts.size() < 2) {
            return null;
        }
        String owner = (String) parts.get(0);
        String repo = (String) parts.get(1);
        C2.m_2 regex = SAFE_NAME_PATTERN;
        if (regex.c(owner) && regex.c(repo)) {
            return owner + "/" + repo;
        }
        return null;
    }

    /** 从工作流地址中取出 .yml / .yaml 文件名，不合法时返回 null。 */
    public static String extractWorkflowFileName(String workflowUrl) {
        String cleaned = sanitizeUrl(workflowUrl);
        if (cleaned == null) {
            return null;
        }
        String stripped = SSH_HOST_PATTERN.d(cleaned, "");
        String withoutScheme = SCHEME_PATTERN.d(stripped, "");
        String withoutHost = GITHUB_HOST_PATTERN.d(withoutScheme, "");
        String noQuery = C2.p_2.U0(withoutHost, '?');
        String noFragment = C2.p_2.U0(noQuery, '#');
        String tail = C2.p_2.c1(noFragment, '/');
        // Only the text after the last '/' is kept, so ".../workflows/ci.yml" gives "ci.yml". The
        // extension check ignores case, but the name is returned with its original case.
        int slashIndex = C2.p_2.B0(tail, '/', 0, 6);
        if (slashIndex >= 0) {
            tail = tail.substring(slashIndex + 1);
        }
        String name = C2.p_2.Z0(tail).toString();
        if (name.length() == 0 || !SAFE_NAME_PATTERN.c(name)) {
            return null;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        if (C2.w_2.c0(false, lower, ".yml") || C2.w_2.c0(false, lower, ".yaml")) {
            return name;
        }
        return null;
    }
}
