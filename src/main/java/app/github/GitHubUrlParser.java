/*
 * Turns loosely pasted repository or workflow addresses into an owner/repo slug or a workflow file
 * name. Both extractors clean the input with sanitizeUrl, then strip an SSH prefix, a scheme and a
 * github.com host using the shared patterns, cut off query and fragment, and only then look at
 * path segments, which must match SAFE_NAME_PATTERN.
 */
package app.github;

import java.util.ArrayList;
import java.util.Locale;

public abstract class GitHubUrlParser {

    public static final kotlin.text.Regex SCHEME_PATTERN = new kotlin.text.Regex("^[A-Za-z][A-Za-z0-9+.-]*://");

    public static final kotlin.text.Regex GITHUB_HOST_PATTERN = new kotlin.text.Regex("^(?:www\\.|api\\.)?github\\.com/", kotlin.text.RegexOption.IGNORE_CASE);

    public static final kotlin.text.Regex SSH_HOST_PATTERN = new kotlin.text.Regex("^git@github\\.com:", kotlin.text.RegexOption.IGNORE_CASE);

    /**
     * Allows only letters, digits, dot, underscore and hyphen, so segments with spaces, percent
     * signs or other symbols are rejected.
     */
    public static final kotlin.text.Regex SAFE_NAME_PATTERN = new kotlin.text.Regex("^[A-Za-z0-9._-]+$");

    /** 去掉首尾空白、引号和尖括号；结果为空时返回 null。 */
    public static String sanitizeUrl(String raw) {
        String trimmed = raw == null ? null : kotlin.text.StringsKt.trim((CharSequence) raw).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        // The trim repeats at both ends while any listed character is present, so "<a/b>" with its
        // quotes loses every wrapping layer and becomes a/b; input made only of such characters
        // ends up empty and gives null.
        String cleaned = kotlin.text.StringsKt.trim(trimmed, '\"', '\'', '`', '<', '>', ' ', '\t', '\n', '\r');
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
        String stripped = SSH_HOST_PATTERN.replace(cleaned, "");
        String withoutScheme = SCHEME_PATTERN.replace(stripped, "");
        String withoutHost = GITHUB_HOST_PATTERN.replace(withoutScheme, "");
        String noQuery = kotlin.text.StringsKt.substringBefore(withoutHost, '?', withoutHost);
        String noFragment = kotlin.text.StringsKt.substringBefore(noQuery, '#', noQuery);
        String noTrailingSlash = kotlin.text.StringsKt.trimEnd(noFragment, '/');
        // A .git suffix is dropped case-insensitively along with any slash before it: a/b.git/
        // becomes a/b.git after the earlier trim and then a/b.
        String pathOnly = kotlin.text.StringsKt.endsWith(noTrailingSlash, ".git", true) ? kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.dropLast(noTrailingSlash, 4), '/') : noTrailingSlash;
        Iterable segments = kotlin.text.StringsKt.split(pathOnly, new char[]{'/'}, false, 0);
        ArrayList trimmedParts = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segments, 10));
        for (String segment : (Iterable<String>) segments) {
            trimmedParts.add(kotlin.text.StringsKt.trim((CharSequence) segment).toString());
        }
        ArrayList parts = new ArrayList();
        for (Object part : trimmedParts) {
            if (((String) part).length() > 0) {
                parts.add(part);
            }
        }
        // Only the first two non-blank segments are used, so a/b/tree/x gives a/b, while a lone a
        // gives null.
        if (parts.size() < 2) {
            return null;
        }
        String owner = (String) parts.get(0);
        String repo = (String) parts.get(1);
        kotlin.text.Regex regex = SAFE_NAME_PATTERN;
        if (regex.matches(owner) && regex.matches(repo)) {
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
        String stripped = SSH_HOST_PATTERN.replace(cleaned, "");
        String withoutScheme = SCHEME_PATTERN.replace(stripped, "");
        String withoutHost = GITHUB_HOST_PATTERN.replace(withoutScheme, "");
        String noQuery = kotlin.text.StringsKt.substringBefore(withoutHost, '?', withoutHost);
        String noFragment = kotlin.text.StringsKt.substringBefore(noQuery, '#', noQuery);
        String tail = kotlin.text.StringsKt.trimEnd(noFragment, '/');
        // The name is the text after the last slash, or the whole text when there is none, so
        // x/.github/workflows/Build.YML?ref=y gives Build.YML.
        int slashIndex = kotlin.text.StringsKt.lastIndexOf(tail, '/', kotlin.text.StringsKt.getLastIndex(tail), false);
        if (slashIndex >= 0) {
            tail = tail.substring(slashIndex + 1);
        }
        String name = kotlin.text.StringsKt.trim((CharSequence) tail).toString();
        if (name.length() == 0 || !SAFE_NAME_PATTERN.matches(name)) {
            return null;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        // The suffix test ignores case, but the name is returned in its original case.
        if (kotlin.text.StringsKt.endsWith(lower, ".yml", false) || kotlin.text.StringsKt.endsWith(lower, ".yaml", false)) {
            return name;
        }
        return null;
    }
}
