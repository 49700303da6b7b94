/*
 * Shrinks long tool output while keeping its start and end. Output of 1800 characters or less, and
 * all read_file output, is returned unchanged. For other tools, JSON-like text, or text with few
 * or very long lines, goes to truncateMiddle. Other line-oriented text keeps its first 8 and last
 * 16 lines around a note giving the omitted count. Tools in compressibleTools skip the shape
 * checks and go straight to line trimming.
 */
package app.plugin;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class TokenSaverStrategy implements Plugin {
    public static final TokenSaverStrategy INSTANCE = new TokenSaverStrategy();
    /**
     * Tools whose long output is returned whole.
     */
    public static final Set passthroughTools = SetsKt.setOf("read_file");
    /**
     * Tools whose output goes straight to line trimming, skipping the JSON and line-shape checks.
     */
    public static final Set compressibleTools = SetsKt.setOf(new String[]{"grep", "glob", "list_files", "web_search"});

    @Override
    public final String getName() {
        return "dsh-token-saver";
    }

    @Override
    public final boolean isTokenSaver() {
        return true;
    }

    @Override
    public final Object compress(ToolResult toolResult, Continuation continuation) {
        String output = toolResult.output;
        // This is the same 1800-character limit truncateMiddle uses, so shorter output is never
        // altered.
        if (output.length() <= 1800) {
            return output;
        }
        String toolName = toolResult.toolName;
        if (passthroughTools.contains(toolName)) {
            return output;
        }
        boolean compressible = compressibleTools.contains(toolName);
        int i = 0;
        if (!compressible) {
            String trimmed = StringsKt.trim((CharSequence) output).toString();
            // Output that starts with { or [ after trimming is cut by characters instead of by
            // whole lines.
            if (StringsKt.startsWith(trimmed, "{", false) || StringsKt.startsWith(trimmed, "[", false)) {
                return TextTruncationKt.truncateMiddle(output);
            }
            // Few lines or very long lines are not worth line-based trimming.
            kotlin.sequences.Sequence lines = StringsKt.lineSequence(output);
            int lineCount = 0;
            int totalLength = 0;
            // Only the first 400 lines are sampled for the count and the average length.
            for (Iterator iterator1 = lines.iterator(); iterator1.hasNext();) {
                String line = (String) iterator1.next();
                lineCount++;
                totalLength += line.length();
                if (lineCount >= 400) {
                    break;
                }
            }
            // Example: 10 lines, or 30 lines averaging 200 characters, go to truncateMiddle, while
            // 30 lines averaging 80 fall through. lineCount is at least 1 because the output is
            // non-empty.
            if (lineCount < 20 || totalLength / lineCount > 140) {
                return TextTruncationKt.truncateMiddle(output);
            }
        }
        List list = StringsKt.lines(output);
        String s;
        // With 24 lines or fewer there is no middle left after keeping 8 + 16, so a character cut
        // is used instead.
        if (list.size() <= 24) {
            s = TextTruncationKt.truncateMiddle(output);
        } else {
            List head = list.subList(0, 8);
            List tail = list.subList(list.size() - 16, list.size());
            int omitted = list.size() - head.size() - tail.size();
            StringBuilder builder = new StringBuilder();
            Iterator iterator = head.iterator();
            while (iterator.hasNext()) {
                builder.append((String) iterator.next());
                builder.append('\n');
            }
            builder.append("…（中间省略 " + omitted + " 行）…\n");
            // Tail lines are joined with newlines and get none after the last line.
            for (Object o : tail) {
                int next = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                builder.append((String) o);
                if (i != CollectionsKt.getLastIndex(tail)) {
                    builder.append('\n');
                }
                i = next;
            }
            s = builder.toString();
            // Kept lines can still total more than 1800 characters, so the assembled text gets a
            // final character cut.
            if (s.length() > 1800) {
                s = TextTruncationKt.truncateMiddle(s);
            }
        }
        return s;
    }
}
