/*
 * Checks user-supplied header pairs and splits them into accepted and rejected. It writes the
 * accepted ones onto an OkHttp request and builds a user notice naming the rejected ones. Callers
 * run sanitize first, then pass its values to appendHeaders and its rejected list to
 * describeRejected.
 */
package app.web;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 请求头校验与净化。
 *
 * - 只允许 HTTP token 形式的名称（[A-Za-z0-9!#$%&'*+.^_`|~-]{1,64}）。
 * - 阻止设置 Host / Content-Length / Connection / Transfer-Encoding / Upgrade / TE / Trailer 等受限请求头。
 * - 阻止值中包含回车换行（头注入）。
 * - 条目数量（最多 20 个）与单值长度（最多 4096 字符）设上限。
 */
public abstract class HeaderSanitizer {
    /**
     * Anchored, so the whole trimmed name must be 1 to 64 token characters; "X Api" fails because
     * of the space.
     */
    public static final Regex TOKEN_PATTERN = new Regex("^[A-Za-z0-9!#$%&'*+.^_`|~-]{1,64}$");
    /**
     * Stored in lowercase. sanitize lowercases with Locale.ROOT before the lookup, so "HOST" is
     * caught too.
     */
    public static final Set RESTRICTED_HEADERS = SetsKt.setOf(new String[]{"host", "content-length", "connection", "transfer-encoding", "upgrade", "te", "trailer"});

    public static void appendHeaders(Request.Builder requestBuilder, LinkedHashMap headers) {
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Removes any header of that name before adding the value.
            requestBuilder.removeHeader(name);
            requestBuilder.addHeader(name, value);
        }
    }

    public static String describeRejected(ArrayList rejected) {
        if (rejected.isEmpty()) {
            return "";
        }
        // The LinkedHashSet drops duplicates in first-seen order, and the names are joined with
        // "、" with no length limit. For example, ["X", "X", "Host"] gives "X、Host" inside the
        // notice.
        return "（已忽略不合法的请求头：" + CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet(rejected)), "、", "", "", -1, "...", null) + "。Host、Content-Length、Connection、Transfer-Encoding 不允许自定义，头名称只能用字母数字与 -_ 等符号，值不能包含换行）";
    }

    public static Sanitized sanitize(Map map) {
        LinkedHashMap accepted = new LinkedHashMap();
        ArrayList rejected = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Both parts are trimmed first, so " X-A " is stored as "X-A".
            String name = StringsKt.trim((CharSequence) entry.getKey()).toString();
            String value = StringsKt.trim((CharSequence) entry.getValue()).toString();
            // Checks run in order and the first failure records the name. An empty name is
            // recorded as a placeholder label.
            if (name.length() == 0) {
                rejected.add("(空名称)");
            } else if (!TOKEN_PATTERN.matches(name)) {
                rejected.add(name);
            } else {
                String lowerName = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                if (RESTRICTED_HEADERS.contains(lowerName)) {
                    rejected.add(name);
                } else if (value.length() > 4096) {
                    rejected.add(name);
                } else if (hasInvalidValueChar(value)) {
                    rejected.add(name);
                } else if (accepted.size() >= 20) {
                    rejected.add(name);
                } else {
                    accepted.put(name, value);
                }
            }
        }
        return new Sanitized(accepted, rejected);
    }

    private static boolean hasInvalidValueChar(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Allows tab and printable ASCII from space to '~'. CR, LF, other control characters
            // and any non-ASCII character such as 'é' make the value invalid.
            if (c != '\t' && (c < ' ' || c > '~')) {
                return true;
            }
        }
        return false;
    }
}
