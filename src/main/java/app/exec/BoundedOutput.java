/*
 * Keeps a bounded copy of a text stream: the first headLimit characters stay in head, later ones
 * go to tail, and snapshot joins head with the last tailLimit tail characters, inserting a marker
 * with the dropped-character count once totalChars exceeds maxChars.
 */
package app.exec;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;

/**
 * stdout/stderr 缓冲区（头尾夹取）。
 *
 * 策略：总额 > [maxChars] 时只留前 [maxChars]/2 字符 + 末尾其余额度的字符，中间用省略标记替代。
 */
public final class BoundedOutput {
    /**
     * Counts every appended character, including ones later dropped, so the omitted count and the
     * truncated flag stay exact.
     */
    public int totalChars;

    /** 总额上限。 */
    public final int maxChars;

    public final int headLimit;
    public final int tailLimit;

    @NotNull
    public final StringBuilder head;

    @NotNull
    public final StringBuilder tail;

    public BoundedOutput(int maxChars) {
        this.maxChars = maxChars;
        // An odd limit gives the extra character to the tail: maxChars 7 yields headLimit 3 and
        // tailLimit 4. A negative limit leaves both at 0.
        int half = maxChars / 2;
        this.headLimit = half >= 0 ? half : 0;
        int rest = maxChars - headLimit;
        this.tailLimit = rest >= 0 ? rest : 0;
        this.head = new StringBuilder();
        this.tail = new StringBuilder();
    }

    public final void append(@NotNull String text) {
        if (text.length() == 0) {
            return;
        }
        totalChars += text.length();
        int left = headLimit - head.length();
        if (left >= 0) {
            if (text.length() <= left) {
                head.append(text);
            } else {
                head.append(text, 0, left);
                appendTail(text.substring(left));
            }
        } else {
            appendTail(text);
        }
    }

    /** 取最终内容/截断标志。tail 太长时只留最后 [tailLimit] 字符。 */
    @NotNull
    public final Pair<String, Boolean> snapshot() {
        String content;
        if (maxChars <= 0) {
            content = "";
        } else {
            String tailText;
            if (tail.length() > tailLimit) {
                tailText = tail.substring(tail.length() - tailLimit);
            } else {
                tailText = tail.toString();
            }
            if (totalChars <= maxChars) {
                content = head + tailText;
            } else {
                // Example: with maxChars 10 and one append of 12 characters, head holds 5 and
                // tailText holds the last 5, so omitted = 12 - 5 - 5 = 2.
                int omitted = totalChars - head.length() - tailText.length();
                content = head + "\n…（省略 " + omitted + " 个字符）…\n" + tailText;
            }
        }
        Boolean truncated = totalChars > maxChars;
        return new Pair<>(content, truncated);
    }

    public final void appendTail(@NotNull String text) {
        if (tailLimit <= 0) {
            return;
        }
        tail.append(text);
        // Tail may grow to twice tailLimit before it is cut back to its last tailLimit characters,
        // so deletes happen in batches rather than on every append.
        if (tail.length() > tailLimit * 2) {
            tail.delete(0, tail.length() - tailLimit);
        }
    }

}
