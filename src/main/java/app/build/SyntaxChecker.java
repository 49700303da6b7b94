/*
 * Runs lightweight, per-language syntax checks on a file's text and returns a list of Issue
 * values, each with a path, a 1-based line, a message and a severity. check picks the checker from
 * the lower-cased, trimmed text after the last dot in the path. isSupported uses the same
 * extension sets, so a path it rejects gets an empty list from check. Most checkers make one pass,
 * keeping a line counter in step with newlines skipped inside comments and strings, plus a stack
 * of open brackets, blocks or tags whose leftovers are reported at the end. checkMarkup hands
 * script and style bodies to checkRunner and checkBraces with the line the opening tag ends on, so
 * their issues land on lines of the markup file.
 */
package app.build;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SyntaxChecker {
    /**
     * Tags that take no end tag in HTML; when checking HTML, checkMarkup never pushes them on its
     * open-tag stack.
     */
    public static final Set<String> VOID_ELEMENTS = SetsKt.setOf(new String[]{"area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"});
    /**
     * In HTML mode, a tag from this set that is left open is reported as a WARNING rather than an
     * ERROR. This holds both when a later end tag closes past it and at end of input.
     */
    public static final Set<String> OPTIONAL_END_TAGS = SetsKt.setOf(new String[]{"html", "head", "body", "p", "li", "dt", "dd", "tr", "td", "th", "thead", "tbody", "tfoot", "option", "colgroup", "rt", "rp"});
    /**
     * Elements whose body is skipped as raw text up to the matching end tag, so markup-like text
     * inside is not parsed as tags; of these, only script and style bodies are checked further.
     */
    public static final Set<String> RAW_TEXT_ELEMENTS = SetsKt.setOf(new String[]{"script", "style", "textarea", "title"});
    /**
     * Extension sets shared by isSupported and check's dispatch; the ts, tsx and jsx entries go
     * through the same bracket counter as plain JavaScript.
     */
    public static final Set<String> JS_EXTENSIONS = SetsKt.setOf(new String[]{"js", "mjs", "cjs", "ts", "tsx", "jsx"});
    public static final Set<String> C_STYLE_EXTENSIONS = SetsKt.setOf(new String[]{"kt", "kts", "java", "c", "h", "cpp", "hpp", "cc", "cxx", "hh", "cs", "go", "rs", "swift", "scala", "dart", "php", "m", "mm"});
    public static final Set<String> PYTHON_EXTENSIONS = SetsKt.setOf(new String[]{"py", "pyw", "pyi"});
    public static final Set<String> SHELL_EXTENSIONS = SetsKt.setOf(new String[]{"sh", "bash", "zsh", "ksh"});
    public static final Set<String> YAML_EXTENSIONS = SetsKt.setOf(new String[]{"yml", "yaml"});
    /**
     * Pulls a character offset out of a JSON parser error message: text containing "offset 12"
     * gives group 1 = "12", which checkJson turns into a line number.
     */
    public static final Regex OFFSET_PATTERN = new Regex("offset (\\d+)");

    /**
     * The extension is the text after the last dot, lower-cased and trimmed. A path with no dot
     * gives the empty string, which matches no set. For example, "Main.KT" gives "kt" and is
     * supported.
     */
    public static final boolean isSupported(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        String lowerCase = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String ext = StringsKt.trim((CharSequence) lowerCase).toString();
        return SetsKt.setOf(new String[]{"json", "html", "htm", "xml", "svg", "css"}).contains(ext) || JS_EXTENSIONS.contains(ext) || C_STYLE_EXTENSIONS.contains(ext) || PYTHON_EXTENSIONS.contains(ext) || SHELL_EXTENSIONS.contains(ext) || YAML_EXTENSIONS.contains(ext);
    }

    /**
     * Dispatches on the same extension rule as isSupported, and no extension sits in two sets. CSS
     * goes to checkBraces and JavaScript-like files go to checkRunner, both counting lines from 1.
     * Any other extension yields an empty list.
     */
    public static List check(String path, String content) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(content, "content");
        String lowerCase = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String ext = StringsKt.trim((CharSequence) lowerCase).toString();
        if (Intrinsics.areEqual(ext, "json")) {
            return checkJson(path, content);
        }
        if (Intrinsics.areEqual(ext, "html") || Intrinsics.areEqual(ext, "htm")) {
            return checkMarkup(true, path, content);
        }
        if (Intrinsics.areEqual(ext, "xml") || Intrinsics.areEqual(ext, "svg")) {
            return checkMarkup(false, path, content);
        }
        if (Intrinsics.areEqual(ext, "css")) {
            return checkBraces(1, path, content);
        }
        if (PYTHON_EXTENSIONS.contains(ext)) {
            return checkPython(path, content);
        }
        if (SHELL_EXTENSIONS.contains(ext)) {
            return checkShell(path, content);
        }
        if (YAML_EXTENSIONS.contains(ext)) {
            return checkYaml(path, content);
        }
        if (C_STYLE_EXTENSIONS.contains(ext)) {
            return checkCStyle(ext, content, path);
        }
        return JS_EXTENSIONS.contains(ext) ? checkRunner(1, path, content) : CollectionsKt.emptyList();
    }

    private static List checkJson(String path, String content) {
        if (StringsKt.isBlank(content)) {
            return CollectionsKt.listOf(new Issue(path, 1, "文件为空", Severity.ERROR));
        }
        Object result = CollectionsKt.emptyList();
        try {
            Json.Default.parseToJsonElement(content);
        } catch (Throwable e) {
            // The caught throwable is wrapped as a Kotlin Result failure so the check below can
            // unwrap it.
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            String message = error.getMessage();
            String text = message == null ? "" : message;
            kotlin.text.MatchResult match = OFFSET_PATTERN.find(text, 0);
            String group;
            Integer offset;
            if (match != null && (group = (String) match.getGroupValues().get(1)) != null) {
                offset = StringsKt.toIntOrNull(group);
            } else {
                offset = null;
            }
            int line = 1;
            if (offset != null) {
                Object emptyRange = IntRange.Companion.getEMPTY();
                IntRange range = new IntRange(0, content.length());
                int value = offset;
                // The range's upper bound is the text length itself, so an offset at the very end
                // of input is still accepted.
                if (value >= 0 && value <= range.getLast()) {
                    // the line of the failing offset is one more than the newlines before it
                    String before = StringsKt.take(content, RangesKt.coerceIn(offset.intValue(), 0, content.length()));
                    int newlines = 0;
                    for (int i = 0; i < before.length(); i++) {
                        if (before.charAt(i) == '\n') {
                            newlines++;
                        }
                    }
                    line = 1 + newlines;
                }
            }
            String fullMessage = error.getMessage();
            // Keeps only the part of the parser message before " at path" and then before " at
            // offset", trimmed. If nothing is left, a generic syntax-error text is used instead.
            String detail = StringsKt.trim((CharSequence) substringBeforeOrAll(substringBeforeOrAll(fullMessage != null ? fullMessage : "", " at path"), " at offset")).toString();
            String summary = "JSON 解析失败：".concat(StringsKt.isBlank(detail) ? "语法错误" : detail);
            result = CollectionsKt.listOf(new Issue(path, line, summary, Severity.ERROR));
        }
        return (List) result;
    }

    // Leading run of spaces and tabs; the whole line when it holds nothing else.
    private static String leadingIndent(String line) {
        int length = line.length();
        for (int i = 0; i < length; i++) {
            char ch = line.charAt(i);
            if (ch != ' ' && ch != '\t') {
                String indent = line.substring(0, i);
                Intrinsics.checkNotNullExpressionValue(indent, "substring(...)");
                return indent;
            }
        }
        return line;
    }

    /**
     * Works in three passes over the split lines, and issues come out in that order, all as ERROR.
     * The first pass blanks strings and comments into masked lines while collecting bracket and
     * quote errors. The second looks for mixed tab and space indentation in the original lines.
     * The third flags block keywords whose line lacks a colon.
     */
    private static List checkPython(String path, String content) {
        ArrayList issues = new ArrayList();
        // Splitting on "\n" alone keeps any "\r" at line ends; line numbers are the 1-based index
        // into this list.
        List lines = StringsKt.split(content, new String[]{"\n"}, false, 0);
        ArrayList maskedLines = new ArrayList(lines.size());
        ArrayList<RawIssue> lineIssues = new ArrayList<>();
        // Stack of (bracket, line) pairs that persists across lines, so a bracket opened on one
        // line can close on a later one.
        ArrayList openBrackets = new ArrayList();
        Iterator iterator = lines.iterator();
        int tripleStartLine = 0;
        // Non-null while a triple-quoted string is still open from an earlier line. It holds that
        // string's quote character, and tripleStartLine holds the line it began on.
        Character openTriple = null;
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int lineNo = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            // strings and comments are blanked out so later checks only see code
            StringBuilder builder = new StringBuilder(line.length());
            masking:
            {
                int pos;
                // Inside an open triple string, the line is blanked up to and including the
                // closing three quotes. With no closer, the whole line is blanked and the masking
                // block ends early, leaving openTriple set.
                if (openTriple != null) {
                    char quote = openTriple;
                    int end = StringsKt.indexOf(line, "" + quote + quote + quote, 0, false);
                    if (end < 0) {
                        maskedLines.add(builder.append(StringsKt.repeat(" ", line.length())).toString());
                        break masking;
                    }
                    pos = end + 3;
                    builder.append(StringsKt.repeat(" ", pos));
                    openTriple = null;
                } else {
                    pos = 0;
                }
                // Every branch appends exactly as many characters as it consumes, so each masked
                // line has the same length as its original and columns still line up.
                while (pos < line.length()) {
                    char ch = line.charAt(pos);
                    // A # outside a string starts a comment, so the rest of the line becomes
                    // spaces; a # inside a string is consumed by the string loop below and never
                    // reaches here.
                    if (ch == '#') {
                        builder.append(StringsKt.repeat(" ", line.length() - pos));
                        pos = line.length();
                        continue;
                    }
                    if (ch == '(' || ch == '[' || ch == '{') {
                        openBrackets.add(new Pair(ch, lineNo));
                        builder.append(ch);
                        pos++;
                        continue;
                    }
                    // A closer pops the top opener even when the kinds differ, so one wrong closer
                    // yields one mismatch issue. Example: "(]" reports that ] expects [ while (
                    // was opened last.
                    if (ch == ')' || ch == ']' || ch == '}') {
                        char expected = ch == ')' ? '(' : ch == ']' ? '[' : '{';
                        Pair top = (Pair) CollectionsKt.lastOrNull((java.util.List) openBrackets);
                        if (top == null) {
                            lineIssues.add(new RawIssue(lineNo, "多余的右括号 " + ch + "：没有与之配对的左括号"));
                        } else {
                            Object opened = top.getFirst();
                            if (((Character) opened).charValue() != expected) {
                                lineIssues.add(new RawIssue(lineNo, "括号不匹配：" + ch + " 对应的应该是 " + expected + "，但最近打开的是 " + opened + "（第 " + top.getSecond() + " 行）"));
                                openBrackets.remove(CollectionsKt.getLastIndex(openBrackets));
                            } else {
                                openBrackets.remove(CollectionsKt.getLastIndex(openBrackets));
                            }
                        }
                        builder.append(ch);
                        pos++;
                        continue;
                    }
                    // Three equal quotes open a triple string. If it closes on the same line, the
                    // whole span is blanked. Otherwise the rest of the line is blanked and
                    // openTriple carries the state to the following lines.
                    if (ch == '"' || ch == '\'') {
                        int third = pos + 2;
                        if (third < line.length() && line.charAt(pos + 1) == ch && line.charAt(third) == ch) {
                            int end = StringsKt.indexOf(line, "" + ch + ch + ch, pos + 3, false);
                            if (end < 0) {
                                builder.append(StringsKt.repeat(" ", line.length() - pos));
                                openTriple = ch;
                                pos = line.length();
                                tripleStartLine = lineNo;
                            } else {
                                end += 3;
                                builder.append(StringsKt.repeat(" ", end - pos));
                                pos = end;
                            }
                            continue;
                        }
                        // A single-line string keeps its quote characters and turns its body into
                        // spaces. A backslash blanks itself and the next character, so an escaped
                        // quote does not end the string. A string still open at line end is
                        // reported but not carried to the next line.
                        builder.append(ch);
                        pos++;
                        boolean closed = false;
                        while (pos < line.length()) {
                            if (line.charAt(pos) == '\\') {
                                builder.append(StringsKt.take("  ", Math.min(2, line.length() - pos)));
                                pos += 2;
                                continue;
                            }
                            if (line.charAt(pos) == ch) {
                                builder.append(ch);
                                pos++;
                                closed = true;
                                break;
                            }
                            builder.append(' ');
                            pos++;
                        }
                        if (!closed) {
                            lineIssues.add(new RawIssue(lineNo, "字符串没有闭合（缺少配对的 " + ch + "）"));
                        }
                        continue;
                    }
                    builder.append(ch);
                    pos++;
                }
                maskedLines.add(builder.toString());
            }
            index = lineNo;
        }
        // A triple string still open at end of input is reported on its start line. Of the
        // brackets left open, only the most recently opened one is reported, on the line where it
        // was opened.
        if (openTriple != null) {
            lineIssues.add(new RawIssue(tripleStartLine, "三引号字符串没有闭合（从这一行开始）"));
        }
        Pair unclosed = (Pair) CollectionsKt.lastOrNull((java.util.List) openBrackets);
        if (unclosed != null) {
            int openLine = ((Number) unclosed.getSecond()).intValue();
            lineIssues.add(new RawIssue(openLine, "左括号 " + unclosed.getFirst() + " 没有找到对应的右括号"));
        }
        // Bundles the original lines, the masked lines and the raw issues for the later passes and
        // for bracketDepthAt.
        PythonScan masked = new PythonScan(lines, maskedLines, lineIssues);
        ArrayList converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(lineIssues, 10));
        // Raw issues become ERROR issues for this path in the order they were found, with the
        // end-of-input ones last.
        for (RawIssue lineIssue : lineIssues) {
            converted.add(new Issue(path, lineIssue.line, lineIssue.message, Severity.ERROR));
        }
        CollectionsKt.addAll(issues, converted);

        List originalLines = masked.lines;
        // The two flags are set from the indentation of lines that hold something besides
        // whitespace. One indent can set both at once, for example a tab followed by spaces.
        boolean hasTabIndent = false;
        boolean hasSpaceIndent = false;
        for (Object item : originalLines) {
            String line = (String) item;
            String indent = leadingIndent(line);
            if (indent.length() != 0 && indent.length() != line.length()) {
                if (StringsKt.contains(indent, '\t', false)) {
                    hasTabIndent = true;
                }
                if (StringsKt.contains(indent, ' ', false)) {
                    hasSpaceIndent = true;
                }
            }
        }
        // At most one mixed-indentation issue is added, placed on the first non-blank line whose
        // indent contains a tab; the clamp keeps the reported line at least 1.
        if (hasTabIndent && hasSpaceIndent) {
            int firstTabIndex = -1;
            int position = 0;
            for (Object item : originalLines) {
                String line = (String) item;
                String indent = leadingIndent(line);
                if (indent.length() > 0 && indent.length() < line.length() && StringsKt.contains(indent, '\t', false)) {
                    firstTabIndex = position;
                    break;
                }
                position++;
            }
            int reportLine = firstTabIndex + 1;
            issues.add(new Issue(path, reportLine < 1 ? 1 : reportLine, "缩进里混用了制表符和空格。Python 3 会直接抛 TabError —— 请统一成 4 个空格（这是绝大多数项目的约定）。", Severity.ERROR));
        }

        // Matches a line that starts with a block keyword as a whole word, unless the keyword is
        // followed by optional spaces and "=". So an assignment such as "match = 3" is not taken
        // as a statement.
        Pattern pattern = Pattern.compile("^\\s*(if|elif|else|for|while|def|class|try|except|finally|with|match|case)\\b(?!\\s*=).*");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        // The colon check reads the masked lines, so a colon inside a string or comment does not
        // count and a keyword inside a string is not matched.
        ArrayList sanitized = masked.codeLines;
        int lineIndex = 0;
        for (Object item : sanitized) {
            int lineNo = lineIndex + 1;
            if (lineIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String trimmed = StringsKt.trimEnd((CharSequence) (String) item).toString();
            if (!StringsKt.isBlank(trimmed) && pattern.matcher(trimmed).find()) {
                // a line continued from the previous one may legitimately lack the colon
                boolean continued;
                // A line counts as continued when the previous line ends inside open brackets or
                // ends with a backslash; the first line is never continued.
                if (lineIndex <= 0) {
                    continued = false;
                } else {
                    int previous = lineIndex - 1;
                    if (bracketDepthAt(masked, previous) > 0) {
                        continued = true;
                    } else {
                        String previousLine = (String) CollectionsKt.getOrNull(sanitized, previous);
                        if (previousLine == null) {
                            previousLine = "";
                        }
                        continued = StringsKt.endsWith(StringsKt.trimEnd((CharSequence) previousLine).toString(), "\\", false);
                    }
                }
                // The issue needs all of: not continued, no trailing backslash, brackets balanced
                // at the end of this line, and no colon anywhere on it. Example: "if x > 0" alone
                // is flagged, while "if (x >" followed by "0):" is not, since the depth after the
                // first line is 1.
                if (!continued && !StringsKt.endsWith(trimmed, "\\", false) && bracketDepthAt(masked, lineIndex) <= 0 && !StringsKt.contains(trimmed, ':', false)) {
                    // The keyword named in the message is the run of letters at the start of the
                    // trimmed line, e.g. "elif" from "elif y".
                    String keyword = StringsKt.trimStart((CharSequence) trimmed).toString();
                    int length = keyword.length();
                    for (int i = 0; i < length; i++) {
                        if (!Character.isLetter(keyword.charAt(i))) {
                            keyword = keyword.substring(0, i);
                            Intrinsics.checkNotNullExpressionValue(keyword, "substring(...)");
                            break;
                        }
                    }
                    String message = "「" + keyword + "」语句这一行的末尾缺少冒号 `:`。（若这是多行表达式里的续行，请忽略本条）";
                    issues.add(new Issue(path, lineNo, message, Severity.ERROR));
                }
            }
            lineIndex = lineNo;
        }
        return issues;
    }

    /**
     * Tracks shell blocks by whole words on each line. The words do, if and case push an opener
     * with its line; done, fi and esac close the latest opener of their kind through closeBlock.
     * Quote state starts fresh on every line, so quoting and comments are handled within a line
     * only.
     */
    private static List checkShell(String path, String content) {
        ArrayList issues = new ArrayList();
        ArrayList openBlocks = new ArrayList();
        Iterator iterator = StringsKt.split(content, new String[]{"\n"}, false, 0).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int lineNo = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String code = (String) item;
            int pos = 0;
            boolean inDouble = false;
            boolean inSingle = false;
            // Code with quoted text blanked, so words inside quotes are not read as keywords.
            StringBuilder unquoted = new StringBuilder(code.length());
            while (pos < code.length()) {
                char ch = code.charAt(pos);
                // A backslash and the character after it are copied as written outside quotes and
                // blanked inside them. Either way both are consumed, so an escaped quote does not
                // toggle the quote state.
                if (ch == '\\') {
                    String escaped = code.substring(pos, Math.min(pos + 2, code.length()));
                    unquoted.append(inSingle || inDouble ? StringsKt.repeat(" ", escaped.length()) : escaped);
                    pos += 2;
                    continue;
                }
                // A double quote inside single quotes, or a single quote inside double quotes, is
                // ordinary text.
                if (ch == '\'' && !inDouble) {
                    inSingle = !inSingle;
                } else if (ch == '"' && !inSingle) {
                    inDouble = !inDouble;
                } else if (ch == '#' && !inSingle && !inDouble) {
                    // the rest of the line is a comment, so it is left out of unquoted
                    break;
                }
                // Quoted text and the quote characters themselves become spaces, so "echo 'if'"
                // yields only the word echo.
                unquoted.append(inSingle || inDouble || ch == '\'' || ch == '"' ? ' ' : ch);
                pos++;
            }
            String trimmed = StringsKt.trim((CharSequence) unquoted.toString()).toString();
            // The next lines split the cleaned line on runs of whitespace and drop blank pieces,
            // leaving the words compared below. Example: "for x in a; do" gives for, x, in, a; and
            // do, so do opens a block.
            Pattern compile = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Intrinsics.checkNotNullParameter(trimmed, "input");
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = compile.matcher(trimmed);
            Iterable words;
            if (!matcher.find()) {
                words = CollectionsKt.listOf(trimmed.toString());
            } else {
                ArrayList parts = new ArrayList(10);
                int start = 0;
                do {
                    parts.add(trimmed.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                parts.add(trimmed.subSequence(start, trimmed.length()).toString());
                words = parts;
            }
            ArrayList nonBlank = new ArrayList();
            for (Object word : words) {
                if (!StringsKt.isBlank((String) word)) {
                    nonBlank.add(word);
                }
            }
            for (Object item2 : nonBlank) {
                String word = (String) item2;
                // Loop heads such as for and while push nothing; a loop is tracked through its do
                // and done.
                switch (word) {
                    case "do":
                        openBlocks.add(new Pair("do", lineNo));
                        break;
                    case "if":
                        openBlocks.add(new Pair("if", lineNo));
                        break;
                    case "case":
                        openBlocks.add(new Pair("case", lineNo));
                        break;
                    case "fi":
                        closeBlock(openBlocks, "if", "fi", path, lineNo, issues);
                        break;
                    case "done":
                        closeBlock(openBlocks, "do", "done", path, lineNo, issues);
                        break;
                    case "esac":
                        closeBlock(openBlocks, "case", "esac", path, lineNo, issues);
                        break;
                    default:
                        break;
                }
            }
            index = lineNo;
        }
        // After the last line, only the most recently opened block that is still open is reported,
        // with the closer its kind needs: fi for if, esac for case, done otherwise.
        Pair unclosed = (Pair) CollectionsKt.lastOrNull((java.util.List) openBlocks);
        if (unclosed != null) {
            int intValue = ((Number) unclosed.getSecond()).intValue();
            Object opener = unclosed.getFirst();
            String keyword = (String) opener;
            String closer = !Intrinsics.areEqual(keyword, "if") ? Intrinsics.areEqual(keyword, "case") ? "esac" : "done" : "fi";
            issues.add(new Issue(path, intValue, opener + " 没有对应的结束标记（" + closer + "）", Severity.ERROR));
        }
        return issues;
    }

    /**
     * Reports each non-blank line whose leading whitespace contains a tab; no other YAML rule is
     * checked.
     */
    private static List checkYaml(String path, String content) {
        ArrayList issues = new ArrayList();
        Iterator iterator = StringsKt.split(content, new String[]{"\n"}, false, 0).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int lineNo = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            String indent = leadingIndent(line);
            if (indent.length() > 0 && StringsKt.contains(indent, '\t', false) && !StringsKt.isBlank(line)) {
                issues.add(new Issue(path, lineNo, "YAML 不允许用制表符缩进，请改成空格。", Severity.ERROR));
            }
            index = lineNo;
        }
        return issues;
    }

    /**
     * Scans the whole text once, advancing pos and line together. Comments are skipped, character
     * and string literals are checked for closure on their own line, and brackets are matched on a
     * stack of (bracket, line). Kotlin files then get one extra pass for a capitalised keyword.
     */
    private static ArrayList checkCStyle(String language, String content, String path) {
        Intrinsics.checkNotNullParameter(language, "language");
        ArrayList issues = new ArrayList();
        ArrayList brackets = new ArrayList();
        int length = content.length();
        int line = 1;
        int pos = 0;
        boolean inBlockComment = false;
        boolean inLineComment = false;
        while (pos < length) {
            char ch = content.charAt(pos);
            int next = pos + 1;
            // Past the end, the lookahead reads as a space, which matches none of the
            // two-character openers and closers below.
            char nextCh = next < length ? content.charAt(next) : ' ';
            // Newlines are handled before every other state, so line stays correct inside block
            // comments, and a line comment ends here.
            if (ch == '\n') {
                line++;
                pos = next;
                inLineComment = false;
                continue;
            }
            if (inLineComment) {
                pos = next;
                continue;
            }
            if (inBlockComment) {
                if (ch == '*' && nextCh == '/') {
                    pos += 2;
                    inBlockComment = false;
                    continue;
                }
            } else if (ch == '/' && nextCh == '/') {
                pos += 2;
                inLineComment = true;
                continue;
            } else if (ch == '/' && nextCh == '*') {
                pos += 2;
                inBlockComment = true;
                continue;
            } else if (ch == '\'' && !(Intrinsics.areEqual(language, "rs") && Character.isJavaIdentifierStart(nextCh) && (next + 1 >= length || content.charAt(next + 1) != '\''))) {
                boolean closed = false;
                // A literal must close before the end of its line. A backslash skips the next
                // character, so '\'' closes at its last quote.
                while (next < length && content.charAt(next) != '\n') {
                    if (content.charAt(next) == '\\') {
                        next += 2;
                        continue;
                    }
                    if (content.charAt(next) == '\'') {
                        next++;
                        closed = true;
                        break;
                    }
                    next++;
                }
                if (!closed) {
                    issues.add(new Issue(path, line, "字符字面量没有闭合（缺少配对的单引号）", Severity.ERROR));
                }
                pos = next;
                continue;
            } else if (ch == '"') {
                int third = pos + 2;
                // Three double quotes open a triple-quoted string that may span lines; its inner
                // lines are counted by walking pos up to the closing quotes. Without a closer, the
                // issue goes on the opening line and the scan ends, since next becomes the text
                // length.
                if (third < length && content.charAt(next) == '"' && content.charAt(third) == '"') {
                    next = StringsKt.indexOf(content, "\"\"\"", pos + 3, false);
                    if (next < 0) {
                        issues.add(new Issue(path, line, "三引号字符串没有闭合（从这一行开始）", Severity.ERROR));
                        next = length;
                    } else {
                        for (; pos < next; pos++) {
                            if (content.charAt(pos) == '\n') {
                                line++;
                            }
                        }
                        next += 3;
                    }
                } else {
                    // An ordinary string is reported when it reaches a newline or the end of text
                    // without its closing quote; scanning resumes where the string stopped.
                    boolean closed = false;
                    while (next < length && content.charAt(next) != '\n') {
                        if (content.charAt(next) == '\\') {
                            next += 2;
                            continue;
                        }
                        if (content.charAt(next) == '"') {
                            next++;
                            closed = true;
                            break;
                        }
                        next++;
                    }
                    if (!closed) {
                        issues.add(new Issue(path, line, "字符串没有闭合（缺少配对的双引号）", Severity.ERROR));
                    }
                }
            } else if (ch == '(' || ch == '[' || ch == '{') {
                brackets.add(new Pair(ch, line));
            } else if (ch == ')' || ch == ']' || ch == '}') {
                char expected = ch == ')' ? '(' : ch == ']' ? '[' : '{';
                Pair top = (Pair) CollectionsKt.lastOrNull((java.util.List) brackets);
                if (top == null) {
                    issues.add(new Issue(path, line, "多余的右括号 " + ch + "：没有与之配对的左括号", Severity.ERROR));
                } else {
                    Object opened = top.getFirst();
                    if (((Character) opened).charValue() != expected) {
                        issues.add(new Issue(path, line, "括号不匹配：" + ch + " 对应的应该是 " + expected + "，但最近打开的是 " + opened + "（第 " + top.getSecond() + " 行）", Severity.ERROR));
                        brackets.remove(CollectionsKt.getLastIndex(brackets));
                    } else {
                        brackets.remove(CollectionsKt.getLastIndex(brackets));
                    }
                }
            }
            pos = next;
        }
        // An unclosed block comment is reported on the line reached at the end of the text.
        if (inBlockComment) {
            issues.add(new Issue(path, line, "块注释 /* 没有闭合", Severity.ERROR));
        }
        // Of the brackets left open, only the most recently opened one is reported, on its own
        // line.
        Pair unclosed = (Pair) CollectionsKt.lastOrNull((java.util.List) brackets);
        if (unclosed != null) {
            int intValue = ((Number) unclosed.getSecond()).intValue();
            issues.add(new Issue(path, intValue, "左括号 " + unclosed.getFirst() + " 没有找到对应的右括号", Severity.ERROR));
        }
        Iterable keywordIssues = CollectionsKt.emptyList();
        // Flag 8 is Pattern.MULTILINE, so ^ matches at each line start. Only the first match gets
        // a WARNING: a line starting with a capitalised keyword such as Fun or Val followed by
        // whitespace. Its line is found by counting newlines before the match.
        if (Intrinsics.areEqual(language, "kt") || Intrinsics.areEqual(language, "kts")) {
            ArrayList warnings = new ArrayList();
            Pattern compile = Pattern.compile("^\\s*(Fun|Val|Var|Class|Object|Import)\\s", 8);
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Matcher matcher = compile.matcher(content);
            Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
            java.util.regex.MatchResult match = !matcher.find(0) ? null : matcher.toMatchResult();
            if (match != null) {
                String before = StringsKt.take(content, match.start());
                int newlines = 0;
                for (int i = 0; i < before.length(); i++) {
                    if (before.charAt(i) == '\n') {
                        newlines++;
                    }
                }
                String message = "Kotlin 关键字应小写：" + StringsKt.trim((CharSequence) match.group()).toString() + " —— 是不是写成了大写？";
                warnings.add(new Issue(path, newlines + 1, message, Severity.WARNING));
                keywordIssues = warnings;
            }
        }
        CollectionsKt.addAll(issues, keywordIssues);
        return issues;
    }

    public static ArrayList checkBraces(int startLine, String path, String src) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(src, "src");
        ArrayList issues = new ArrayList();
        int line = startLine;
        int lastOpenLine = startLine;
        int pos = 0;
        int depth = 0;
        while (pos < src.length()) {
            char ch = src.charAt(pos);
            if (ch == '\n') {
                line++;
            } else {
                // Newlines inside a comment or string are added to line in one step, since pos
                // then jumps past the whole span.
                if (ch == '/' && pos + 1 < src.length() && src.charAt(pos + 1) == '*') {
                    int end = StringsKt.indexOf(src, "*/", pos + 2, false);
                    if (end < 0) {
                        issues.add(new Issue(path, line, "注释没有闭合（缺少 */）", Severity.ERROR));
                        return issues;
                    }
                    String comment = src.substring(pos, end);
                    Intrinsics.checkNotNullExpressionValue(comment, "substring(...)");
                    int newlines = 0;
                    for (int i = 0; i < comment.length(); i++) {
                        if (comment.charAt(i) == '\n') {
                            newlines++;
                        }
                    }
                    line += newlines;
                    pos = end + 2;
                    continue;
                }
                // Both quote kinds use skipQuoted, which fails on a newline before the closing
                // quote.
                if (ch == '"' || ch == '\'') {
                    int end = skipQuoted(pos, src);
                    if (end < 0) {
                        issues.add(new Issue(path, line, "字符串没有闭合", Severity.ERROR));
                        return issues;
                    }
                    String quoted = src.substring(pos, end);
                    Intrinsics.checkNotNullExpressionValue(quoted, "substring(...)");
                    int newlines = 0;
                    for (int i = 0; i < quoted.length(); i++) {
                        if (quoted.charAt(i) == '\n') {
                            newlines++;
                        }
                    }
                    line += newlines;
                    pos = end;
                    continue;
                }
                if (ch == '{') {
                    depth++;
                    pos++;
                    lastOpenLine = line;
                    continue;
                }
                // Depth drops on every }, and going below zero ends the check at once.
                if (ch == '}' && --depth < 0) {
                    issues.add(new Issue(path, line, "多余的 }", Severity.ERROR));
                    return issues;
                }
            }
            pos++;
        }
        if (depth > 0) {
            issues.add(new Issue(path, lastOpenLine, "有 " + depth + " 个 { 没有闭合", Severity.ERROR));
        }
        return issues;
    }

    public static ArrayList checkRunner(int startLine, String path, String src) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(src, "src");
        ArrayList issues = new ArrayList();
        int line = startLine;
        int parenDepth = 0;
        int bracketDepth = 0;
        int braceDepth = 0;
        int pos = 0;
        while (pos < src.length()) {
            char ch = src.charAt(pos);
            if (ch == '\n') {
                line++;
            } else if (ch == '/' && pos + 1 < src.length() && src.charAt(pos + 1) == '/') {
                // jump to the newline ending the comment; it is counted on the next pass
                pos = StringsKt.indexOf(src, '\n', pos, false);
                // With no newline after it, the comment runs to the end of the text.
                if (pos < 0) {
                    pos = src.length();
                }
                continue;
            } else if (ch == '/' && pos + 1 < src.length() && src.charAt(pos + 1) == '*') {
                int end = StringsKt.indexOf(src, "*/", pos + 2, false);
                if (end < 0) {
                    issues.add(new Issue(path, line, "块注释没有闭合（缺少 */）", Severity.ERROR));
                    return issues;
                }
                String comment = src.substring(pos, end);
                Intrinsics.checkNotNullExpressionValue(comment, "substring(...)");
                int newlines = 0;
                for (int i = 0; i < comment.length(); i++) {
                    if (comment.charAt(i) == '\n') {
                        newlines++;
                    }
                }
                line += newlines;
                pos = end + 2;
                continue;
            } else if (ch == '"' || ch == '\'' || ch == '`') {
                int end = skipQuoted(pos, src);
                if (end < 0) {
                    issues.add(new Issue(path, line, "字符串没有闭合（引号 " + ch + "）", Severity.ERROR));
                    return issues;
                }
                String quoted = src.substring(pos, end);
                Intrinsics.checkNotNullExpressionValue(quoted, "substring(...)");
                int newlines = 0;
                for (int i = 0; i < quoted.length(); i++) {
                    if (quoted.charAt(i) == '\n') {
                        newlines++;
                    }
                }
                line += newlines;
                pos = end;
                continue;
            } else if (ch == '(') {
                parenDepth++;
            } else if (ch == ')') {
                parenDepth--;
            } else if (ch == '[') {
                bracketDepth++;
            } else if (ch == ']') {
                bracketDepth--;
            } else if (ch == '{') {
                braceDepth++;
            } else if (ch == '}') {
                braceDepth--;
            }
            pos++;
        }
        // The number in each message is the signed difference, openers minus closers: 2 for "(("
        // and -1 for ")".
        if (parenDepth != 0) {
            issues.add(new Issue(path, startLine, "圆括号疑似不配对（差 " + parenDepth + " 个）", Severity.WARNING));
        }
        if (bracketDepth != 0) {
            issues.add(new Issue(path, startLine, "方括号疑似不配对（差 " + bracketDepth + " 个）", Severity.WARNING));
        }
        if (braceDepth != 0) {
            issues.add(new Issue(path, startLine, "花括号疑似不配对（差 " + braceDepth + " 个）", Severity.WARNING));
        }
        return issues;
    }

    /**
     * Walks the text tag by tag with a stack of (name, line) for open elements. HTML mode
     * lower-cases names, lets void elements stand alone, searches raw-text end tags
     * case-insensitively and turns optional end tags into warnings. XML mode keeps names as
     * written. Comments and <!...> or <?...> constructs are skipped.
     */
    public static ArrayList checkMarkup(boolean html, String path, String src) {
        ArrayList issues = new ArrayList();
        ArrayDeque stack = new ArrayDeque();
        int length = src.length();
        int pos = 0;
        int line = 1;
        while (pos < length) {
            char ch = src.charAt(pos);
            if (ch == '\n') {
                line++;
            } else if (ch == '<') {
                // A comment's newlines are added to line before jumping past -->; an unclosed
                // comment stops the scan.
                if (StringsKt.startsWith(src, "<!--", pos, false)) {
                    int end = StringsKt.indexOf(src, "-->", pos + 4, false);
                    if (end < 0) {
                        issues.add(new Issue(line, path, "注释没有闭合（缺少 -->）"));
                        break;
                    }
                    String comment = src.substring(pos, end);
                    Intrinsics.checkNotNullExpressionValue(comment, "substring(...)");
                    int newlines = 0;
                    for (int i = 0; i < comment.length(); i++) {
                        if (comment.charAt(i) == '\n') {
                            newlines++;
                        }
                    }
                    line += newlines;
                    pos = end + 3;
                    continue;
                }
                // Doctype-like and processing-instruction constructs are skipped up to the first
                // >.
                if (StringsKt.startsWith(src, "<!", pos, false) || StringsKt.startsWith(src, "<?", pos, false)) {
                    int close = StringsKt.indexOf(src, '>', pos, false);
                    if (close < 0) {
                        break;
                    }
                    pos = close + 1;
                    continue;
                }
                // A tag runs from < to the first > after it. After the tag, line moves to
                // tagEndLine, so newlines inside attributes are counted once.
                int close = StringsKt.indexOf(src, '>', pos, false);
                if (close < 0) {
                    issues.add(new Issue(line, path, "标签没有闭合（缺少 >）"));
                    break;
                }
                String inner = src.substring(pos + 1, close);
                Intrinsics.checkNotNullExpressionValue(inner, "substring(...)");
                String tagText = src.substring(pos, close);
                Intrinsics.checkNotNullExpressionValue(tagText, "substring(...)");
                int tagNewlines = 0;
                for (int i = 0; i < tagText.length(); i++) {
                    if (tagText.charAt(i) == '\n') {
                        tagNewlines++;
                    }
                }
                int tagEndLine = line + tagNewlines;
                int afterTag = close + 1;
                // A leading / marks an end tag and a trailing / a self-closing tag; both marks are
                // stripped before the name is read.
                boolean closing = StringsKt.startsWith(inner, "/", false);
                if (closing) {
                    inner = inner.substring(1);
                    Intrinsics.checkNotNullExpressionValue(inner, "substring(...)");
                }
                boolean selfClosing = StringsKt.endsWith(inner, "/", false);
                if (selfClosing) {
                    inner = StringsKt.dropLast(inner, 1);
                }
                // The name is the leading run of letters, digits, -, _ and :, e.g. "svg:rect" from
                // "svg:rect x=1". A tag with an empty name, such as "<>", is passed over with no
                // stack change.
                String name = StringsKt.trimStart((CharSequence) inner).toString();
                int nameLength = name.length();
                for (int i = 0; i < nameLength; i++) {
                    char nameCh = name.charAt(i);
                    if (!Character.isLetterOrDigit(nameCh) && nameCh != '-' && nameCh != '_' && nameCh != ':') {
                        name = name.substring(0, i);
                        Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                        break;
                    }
                }
                if (name.length() != 0) {
                    String key;
                    if (html) {
                        key = name.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
                    } else {
                        key = name;
                    }
                    // An end tag that matches the top pops it. One that matches a deeper entry
                    // pops and reports every entry above it, then pops the match. One with no
                    // match anywhere is reported against the current top and leaves the stack
                    // unchanged. Example: "<div><span></div>" reports span and closes div.
                    if (closing) {
                        if (stack.isEmpty()) {
                            issues.add(new Issue(line, path, "多余的结束标签 </" + name + ">：没有对应的开始标签"));
                        } else {
                            Pair top = (Pair) stack.last();
                            String openName = (String) top.getFirst();
                            int openLine = ((Number) top.getSecond()).intValue();
                            if (Intrinsics.areEqual(openName, key)) {
                                stack.removeLast();
                            } else {
                                boolean openedEarlier = false;
                                for (Object entry : stack) {
                                    if (Intrinsics.areEqual(((Pair) entry).getFirst(), key)) {
                                        openedEarlier = true;
                                        break;
                                    }
                                }
                                if (openedEarlier) {
                                    // every tag opened after the matching one is left unclosed
                                    while (!stack.isEmpty() && !Intrinsics.areEqual(((Pair) stack.last()).getFirst(), key)) {
                                        Pair popped = (Pair) stack.removeLast();
                                        String poppedName = (String) popped.getFirst();
                                        int poppedLine = ((Number) popped.getSecond()).intValue();
                                        issues.add(new Issue(path, poppedLine, "<" + poppedName + "> 没有闭合（被 </" + name + "> 提前终止）", (html && OPTIONAL_END_TAGS.contains(poppedName)) ? Severity.WARNING : Severity.ERROR));
                                    }
                                    if (!stack.isEmpty()) {
                                        stack.removeLast();
                                    }
                                } else {
                                    issues.add(new Issue(line, path, new StringBuilder().append("结束标签 </").append(name).append("> 没有对应的开始标签（").append(openName).append(" 在第 ").append(openLine).append(" 行打开）").toString()));
                                }
                            }
                        }
                    } else if ((!html || !VOID_ELEMENTS.contains(key)) && !selfClosing) {
                        stack.addLast(new Pair(key, line));
                        if (RAW_TEXT_ELEMENTS.contains(key)) {
                            // raw text runs up to the matching end tag, which is parsed on the next pass
                            int bodyEnd = StringsKt.indexOf(src, "</".concat(name), afterTag, html);
                            if (bodyEnd < 0) {
                                issues.add(new Issue(line, path, "<" + name + "> 没有闭合"));
                                stack.removeLast();
                                break;
                            }
                            String body = src.substring(afterTag, bodyEnd);
                            Intrinsics.checkNotNullExpressionValue(body, "substring(...)");
                            int bodyNewlines = 0;
                            for (int i = 0; i < body.length(); i++) {
                                if (body.charAt(i) == '\n') {
                                    bodyNewlines++;
                                }
                            }
                            // bodyEndLine is the line of the </ that ends the body; the end tag
                            // itself is then parsed from pos = bodyEnd, which pops the element.
                            int bodyEndLine = tagEndLine + bodyNewlines;
                            if (key.equals("script")) {
                                // Script and style bodies are checked from the line the opening
                                // tag ends on, where the body starts. Issues from the script check
                                // are rebuilt with the markup file's path.
                                ArrayList scriptIssues = checkRunner(tagEndLine, path, body);
                                ArrayList copied = new ArrayList(CollectionsKt.collectionSizeOrDefault(scriptIssues, 10));
                                for (Object item : scriptIssues) {
                                    Issue issue = (Issue) item;
                                    copied.add(new Issue(path, issue.line, issue.message, issue.severity));
                                }
                                CollectionsKt.addAll(issues, copied);
                            } else if (key.equals("style")) {
                                // Style bodies go through the brace counter; title and textarea
                                // bodies are only skipped.
                                CollectionsKt.addAll(issues, checkBraces(tagEndLine, path, body));
                            }
                            pos = bodyEnd;
                            line = bodyEndLine;
                            continue;
                        }
                    }
                }
                pos = afterTag;
                line = tagEndLine;
                continue;
            }
            pos++;
        }
        // Every element still open is reported at its opening line, outermost first, since the
        // deque iterates first to last. For example, an unclosed <p> in HTML becomes a WARNING.
        for (Object entry : stack) {
            Pair open = (Pair) entry;
            String openName = (String) open.getFirst();
            int openLine = ((Number) open.getSecond()).intValue();
            issues.add(new Issue(path, openLine, "<" + openName + "> 没有闭合", (html && OPTIONAL_END_TAGS.contains(openName)) ? Severity.WARNING : Severity.ERROR));
        }
        return issues;
    }

    /**
     * Returns the index just past the quote that closes the one at start, or -1 when the text ends
     * first or, for ' and ", a newline comes first. A backslash skips the next character. Example:
     * for the six characters ", a, \, ", b, " starting at 0, it returns 6.
     */
    public static int skipQuoted(int start, String src) {
        char quote = src.charAt(start);
        for (int pos = start + 1; pos < src.length(); pos++) {
            char ch = src.charAt(pos);
            if (ch == '\\') {
                pos++;
            } else if (ch == quote) {
                return pos + 1;
            } else {
                // only template literals may span lines
                if (quote != '`' && ch == '\n') {
                    return -1;
                }
            }
        }
        return -1;
    }


    /** {@code text} up to the first {@code delimiter}; all of it when there is none. */
    private static String substringBeforeOrAll(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /**
     * Bracket depth after masked line {@code lineIndex} (0-based): openers minus closers over the
     * masked lines up to and including it. Strings and comments are already blanked there.
     */
    private static int bracketDepthAt(PythonScan masked, int lineIndex) {
        int depth = 0;
        List codeLines = masked.codeLines;
        // Recounts from the first line on every call; an index past the end gives the depth of the
        // whole text.
        for (int i = 0; i <= lineIndex && i < codeLines.size(); i++) {
            String line = (String) codeLines.get(i);
            for (int k = 0; k < line.length(); k++) {
                char ch = line.charAt(k);
                if (ch == '(' || ch == '[' || ch == '{') {
                    depth++;
                } else if (ch == ')' || ch == ']' || ch == '}') {
                    depth--;
                }
            }
        }
        return depth;
    }

    /**
     * Closes the innermost open shell block {@code open} with {@code close}: the latest matching
     * opener is popped; with none open, the closer is reported as stray.
     */
    private static void closeBlock(List openBlocks, String open, String close, String path, int line, List issues) {
        // Searching from the end lets a closer pass over openers of other kinds: in "if ... do ...
        // fi" the fi removes the if and leaves the do open.
        for (int i = openBlocks.size() - 1; i >= 0; i--) {
            if (Intrinsics.areEqual(((Pair) openBlocks.get(i)).getFirst(), open)) {
                openBlocks.remove(i);
                return;
            }
        }
        issues.add(new Issue(path, line, "多余的 " + close + "：前面没有对应的 " + open, Severity.ERROR));
    }
}
