/*
 * Converts an HTML page to plain text with a fixed chain of regular-expression and literal
 * replacements held in shared, precompiled patterns. The order matters: whole content blocks are
 * removed first, then block ends and line breaks become newlines, then remaining tags are dropped,
 * and entities are decoded only after that. Whitespace is normalized last, trimming every line and
 * collapsing runs of blank lines.
 */
package app.web;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public final class HtmlStripper {
    public static final Regex scriptPattern;
    public static final Regex stylePattern;
    public static final Regex noscriptPattern;
    public static final Regex commentPattern;
    public static final Regex headPattern;
    public static final Regex blockEndPattern;
    public static final Regex lineBreakPattern;
    public static final Regex tagPattern;
    public static final Regex blankLinesPattern;
    public static final Regex trailingSpacePattern;
    public static final Regex hiddenBlockPattern;
    public static final Regex numericEntityPattern;

    static {
        // The lazy .*? ends each match at the nearest closing tag, and DOT_MATCHES_ALL lets a
        // block span several lines.
        scriptPattern = new Regex("<script\\b[^>]*>.*?</script>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        stylePattern = new Regex("<style\\b[^>]*>.*?</style>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        noscriptPattern = new Regex("<noscript\\b[^>]*>.*?</noscript>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        commentPattern = new Regex("<!--.*?-->", RegexOption.DOT_MATCHES_ALL);
        headPattern = new Regex("<head\\b[^>]*>.*?</head>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        blockEndPattern = new Regex("</(p|div|section|article|header|footer|li|tr|h[1-6]|blockquote|pre|table|ul|ol|nav|aside)\\s*>", RegexOption.IGNORE_CASE);
        lineBreakPattern = new Regex("<br\\s*/?>", RegexOption.IGNORE_CASE);
        tagPattern = new Regex("<[^>]+>");
        // Matches three or more newlines with only whitespace between them, so a run of blank or
        // space-only lines collapses to one empty line.
        blankLinesPattern = new Regex("\\n\\s*\\n\\s*\\n+");
        trailingSpacePattern = new Regex("[ \\t]+\\n");
        // The \1 backreference makes the closing tag match the opening name, so a <nav> block ends
        // only at </nav>; nested blocks of the same name end at the first close.
        hiddenBlockPattern = new Regex("<(nav|footer|aside)\\b[^>]*>.*?</\\1>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        // The optional x allows hexadecimal forms such as &#x41; as well as decimal ones such as
        // &#65;.
        numericEntityPattern = new Regex("&#(x?[0-9A-Fa-f]+);");
    }

    // Turns an HTML page into plain text: drops scripts, styles, head and navigation blocks,
    // converts block ends and <br> to line breaks, removes tags and decodes entities.
    public static String stripHtml(String html) {
        // Content blocks are replaced by a space rather than removed, so text on either side does
        // not run together.
        String result = HtmlStripper.scriptPattern.replace(html, " ");
        String result2 = HtmlStripper.stylePattern.replace(result, " ");
        String result3 = HtmlStripper.noscriptPattern.replace(result2, " ");
        String result4 = HtmlStripper.commentPattern.replace(result3, " ");
        String result5 = HtmlStripper.headPattern.replace(result4, " ");
        String result6 = HtmlStripper.hiddenBlockPattern.replace(result5, " ");
        String result7 = HtmlStripper.lineBreakPattern.replace(result6, "\n");
        // Example: "<p>a</p><p>b</p>" becomes "<p>a\n<p>b\n" here, then "a\nb\n" once the tags are
        // removed, and "a\nb" after the final trim.
        String result8 = HtmlStripper.blockEndPattern.replace(result7, "\n");
        // Tags are removed before entities are decoded, so an encoded tag such as &lt;b&gt; stays
        // as literal text.
        String result9 = HtmlStripper.tagPattern.replace(result8, "");
        String result10 = StringsKt.replace(result9, "&nbsp;", " ", false);
        String result11 = StringsKt.replace(result10, "&lt;", "<", false);
        String result12 = StringsKt.replace(result11, "&gt;", ">", false);
        String result13 = StringsKt.replace(result12, "&quot;", "\"", false);
        String result14 = StringsKt.replace(result13, "&#39;", "'", false);
        String result15 = StringsKt.replace(result14, "&apos;", "'", false);
        // Numeric references are decoded before &amp;, and &amp; last, so that "&amp;lt;" becomes
        // "&lt;" and "&amp;#60;" becomes "&#60;", not "<".
        String result16 = HtmlStripper.numericEntityPattern.replace(result15, new HeaderMapper(0));
        String result17 = StringsKt.replace(result16, "&amp;", "&", false);
        // A decoded &#160; or &nbsp; character becomes a plain space here, so the trailing-space
        // rule below can match it.
        String result18 = StringsKt.replace(result17, '\u00A0', ' ', false);
        String result19 = HtmlStripper.trailingSpacePattern.replace(result18, "\n");
        // Runs after trailing spaces are removed, so lines that held only spaces already count as
        // empty.
        String result20 = HtmlStripper.blankLinesPattern.replace(result19, "\n\n");
        // Each line is trimmed on its own and the lines are joined with newlines, then the whole
        // text is trimmed, which drops any leading or trailing newlines.
        return StringsKt.trim((CharSequence) CollectionsKt.joinToString(StringsKt.lines(result20), "\n", "", "", -1, "...", line -> StringsKt.trim((CharSequence) line).toString())).toString();
    }
}
