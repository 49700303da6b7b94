package app.web;

import app.conversation.FunctionTable;

import text.Regex;
import text.RegexOption;
import text.TextUtils2;
import text.StringOpsKt;

import collections.ArraysKt;
import collections.CollectionsKt;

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
        scriptPattern = new Regex("<script\\b[^>]*>.*?</script>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        stylePattern = new Regex("<style\\b[^>]*>.*?</style>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        noscriptPattern = new Regex("<noscript\\b[^>]*>.*?</noscript>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        commentPattern = new Regex("<!--.*?-->", RegexOption.DOT_MATCHES_ALL);
        headPattern = new Regex("<head\\b[^>]*>.*?</head>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        blockEndPattern = new Regex("</(p|div|section|article|header|footer|li|tr|h[1-6]|blockquote|pre|table|ul|ol|nav|aside)\\s*>", RegexOption.IGNORE_CASE);
        lineBreakPattern = new Regex("<br\\s*/?>", RegexOption.IGNORE_CASE);
        tagPattern = new Regex("<[^>]+>");
        blankLinesPattern = new Regex("\\n\\s*\\n\\s*\\n+");
        trailingSpacePattern = new Regex("[ \\t]+\\n");
        hiddenBlockPattern = new Regex("<(nav|footer|aside)\\b[^>]*>.*?</\\1>", ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}));
        numericEntityPattern = new Regex("&#(x?[0-9A-Fa-f]+);");
    }

    // Turns an HTML page into plain text: drops scripts, styles, head and navigation blocks,
    // converts block ends and <br> to line breaks, removes tags and decodes entities.
    public static String stripHtml(String html) {
        // Whole script, style and noscript blocks go first, so that their code and CSS are removed
        // with the tags and never show up as text.
        String result = HtmlStripper.scriptPattern.replace(html, " ");
        String result2 = HtmlStripper.stylePattern.replace(result, " ");
        String result3 = HtmlStripper.noscriptPattern.replace(result2, " ");
        String result4 = HtmlStripper.commentPattern.replace(result3, " ");
        // Head comes after comments, so a commented-out closing head tag cannot end the match
        // early.
        String result5 = HtmlStripper.headPattern.replace(result4, " ");
        // Nav, footer and aside are dropped with their content. The backreference makes the
        // closing tag match the opening one, but nested blocks of the same name end at the first
        // close.
        String result6 = HtmlStripper.hiddenBlockPattern.replace(result5, " ");
        // Line breaks are inserted before the generic tag removal, because after it no tags are
        // left to turn into newlines.
        String result7 = HtmlStripper.lineBreakPattern.replace(result6, "\n");
        String result8 = HtmlStripper.blockEndPattern.replace(result7, "\n");
        // Tags are removed before entities are decoded, so an encoded tag such as &lt;b&gt; stays
        // as literal text.
        String result9 = HtmlStripper.tagPattern.replace(result8, "");
        String result10 = StringOpsKt.replace(result9, "&nbsp;", " ");
        String result11 = StringOpsKt.replace(result10, "&lt;", "<");
        String result12 = StringOpsKt.replace(result11, "&gt;", ">");
        String result13 = StringOpsKt.replace(result12, "&quot;", "\"");
        String result14 = StringOpsKt.replace(result13, "&#39;", "'");
        String result15 = StringOpsKt.replace(result14, "&apos;", "'");
        // &amp; is decoded last so that "&amp;lt;" becomes "&lt;" and not "<".
        String result16 = StringOpsKt.replace(result15, "&amp;", "&");
        String result17 = HtmlStripper.numericEntityPattern.replaceUsing(result16, new DoneEvent(0));
        // A decoded &#160; or &nbsp; character becomes a plain space here, so the trailing-space
        // rule below can match it.
        String result18 = StringOpsKt.replaceChar(result17, '\u00A0', ' ');
        String result19 = HtmlStripper.trailingSpacePattern.replace(result18, "\n");
        // Three or more newlines, with optional whitespace between them, are cut down to one blank
        // line.
        String result20 = HtmlStripper.blankLinesPattern.replace(result19, "\n\n");
        return TextUtils2.trim(CollectionsKt.joinToString(TextUtils2.lines(result20), "\n", null, null, new FunctionTable(29), 30)).toString();
    }
}
