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
    public static final Regex TOKEN_PATTERN = new Regex("^[A-Za-z0-9!#$%&'*+.^_`|~-]{1,64}$");
    /**
     * Stored lower-case; sanitize lower-cases each name with Locale.ROOT before looking it up.
     */
    public static final Set RESTRICTED_HEADERS = SetsKt.setOf(new String[]{"host", "content-length", "connection", "transfer-encoding", "upgrade", "te", "trailer"});

    /**
     * Copies accepted headers onto the builder in the map's order.
     */
    public static void appendHeaders(Request.Builder requestBuilder, LinkedHashMap linkedHashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            // Calls o with the name before k adds the value.
            requestBuilder.removeHeader(str);
            requestBuilder.addHeader(str, str2);
        }
    }

    /**
     * An empty list gives an empty string, so callers can append the result without checking
     * first.
     */
    public static String describeRejected(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return "";
        }
        // A LinkedHashSet drops repeated names and keeps the order they were first seen.
        return "（已忽略不合法的请求头：" + CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet(arrayList)), "、", "", "", -1, "...", null) + "。Host、Content-Length、Connection、Transfer-Encoding 不允许自定义，头名称只能用字母数字与 -_ 等符号，值不能包含换行）";
    }

    /**
     * Trims each name and value, then puts each entry either into the accepted map or onto the
     * rejected list, never both.
     */
    public static Sanitized sanitize(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            String string = StringsKt.trim((CharSequence) str).toString();
            String string2 = StringsKt.trim((CharSequence) str2).toString();
            // A name that is empty after trimming goes on the list as a placeholder, since it has
            // no text to show.
            if (string.length() == 0) {
                arrayList.add("(空名称)");
            } else if (!TOKEN_PATTERN.matches(string)) {
                arrayList.add(string);
            } else {
                // Locale.ROOT keeps the lookup the same in every locale; a default locale such as
                // Turkish would change how "i" is cased.
                String lowerCase = string.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                if (RESTRICTED_HEADERS.contains(lowerCase)) {
                    arrayList.add(string);
                } else if (string2.length() > 4096) {
                    arrayList.add(string);
                } else if (hasInvalidValueChar(string2)) {
                    arrayList.add(string);
                } else if (linkedHashMap.size() >= 20) {
                    arrayList.add(string);
                } else {
                    // A name that matches an earlier key exactly replaces that value and keeps its
                    // first position.
                    linkedHashMap.put(string, string2);
                }
            }
        }
        return new Sanitized(linkedHashMap, arrayList);
    }

    private static boolean hasInvalidValueChar(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c > '~')) {
                return true;
            }
        }
        return false;
    }
}
