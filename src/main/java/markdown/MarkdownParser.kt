/*
 * Walks the lines with one index, trying the block kinds in a fixed order: fence, blank, heading,
 * rule, table, quote, bullet, ordered. The first match consumes its lines. Any other line joins a
 * pending paragraph, which is flushed before each new block or blank line and at the end, so
 * blocks keep document order.
 */
package markdown

import markdown.model.Block
import markdown.model.Bullet
import markdown.model.Code
import markdown.model.Heading
import markdown.model.MarkdownPatterns
import markdown.model.Ordered
import markdown.model.Paragraph
import markdown.model.Quote
import markdown.model.Table

/** A horizontal rule line ("---", "***", "___"). */
object Rule : Block

/**
 * Splits markdown text into blocks, line by line, with the patterns of [MarkdownPatterns]:
 * fenced code (an unclosed fence runs to the end and is marked not closed), headings, rules,
 * tables (a header row followed by a separator row), quotes, bullet and ordered items, and
 * paragraphs of consecutive plain lines. At most maxBlocks blocks are returned.
 */
object MarkdownParser {

    fun parse(text: String, maxBlocks: Int = Int.MAX_VALUE): List<Block> {
        // Turning CRLF into LF keeps carriage returns out of the lines. Text ending in a newline
        // leaves an empty last line, which the blank case skips.
        val lines = text.replace("\r\n", "\n").split('\n')
        val blocks = ArrayList<Block>()
        val paragraph = StringBuilder()

        fun flushParagraph() {
            if (paragraph.isNotEmpty()) {
                blocks.add(Paragraph(paragraph.toString()))
                paragraph.setLength(0)
            }
        }

        var i = 0
        while (i < lines.size && blocks.size < maxBlocks) {
            val line = lines[i]
            val fence = MarkdownPatterns.fencePattern.matchEntire(line)
            if (fence != null) {
                flushParagraph()
                val marker = fence.groupValues[1]
                val language = fence.groupValues[2]
                val code = StringBuilder()
                var closed = false
                i++
                while (i < lines.size) {
                    // Any line whose trimmed text starts with the opening marker closes the fence,
                    // so a longer run of the same characters closes it too.
                    if (lines[i].trim().startsWith(marker)) {
                        closed = true
                        break
                    }
                    if (code.isNotEmpty()) code.append('\n')
                    code.append(lines[i])
                    i++
                }
                blocks.add(Code(closed, language, code.toString()))
                // Steps past the closing line. With no close, i ends one past the last line, which
                // still stops the loop.
                i++
                continue
            }
            if (line.isBlank()) {
                flushParagraph()
                i++
                continue
            }
            val heading = MarkdownPatterns.headingPattern.matchEntire(line.trim())
            if (heading != null) {
                flushParagraph()
                blocks.add(Heading(heading.groupValues[1].length, heading.groupValues[2].trim()))
                i++
                continue
            }
            if (MarkdownPatterns.rulePattern.matches(line)) {
                flushParagraph()
                blocks.add(Rule)
                i++
                continue
            }
            // A table needs "|" on this line and a separator on the next. i += 2 skips both, then
            // rows run until a line lacks "|" or is blank.
            if (line.contains('|') && i + 1 < lines.size && MarkdownPatterns.tableSeparatorPattern.matches(lines[i + 1])) {
                flushParagraph()
                val header = MarkdownPatterns.splitTableCells(line)
                val rows = ArrayList<List<String>>()
                i += 2
                while (i < lines.size && lines[i].contains('|') && lines[i].isNotBlank()) {
                    rows.add(MarkdownPatterns.splitTableCells(lines[i]))
                    i++
                }
                blocks.add(Table(header, rows))
                continue
            }
            val trimmed = line.trimStart()
            val quote = MarkdownPatterns.quotePattern.matchEntire(trimmed)
            if (quote != null) {
                flushParagraph()
                val quoted = StringBuilder(quote.groupValues[1])
                i++
                while (i < lines.size) {
                    // The first line the quote pattern rejects ends the quote, and the quoted
                    // parts are joined with line breaks.
                    val next = MarkdownPatterns.quotePattern.matchEntire(lines[i].trimStart()) ?: break
                    quoted.append('\n').append(next.groupValues[1])
                    i++
                }
                blocks.add(Quote(quoted.toString()))
                continue
            }
            val bullet = MarkdownPatterns.bulletPattern.matchEntire(trimmed)
            if (bullet != null) {
                flushParagraph()
                // Matching uses the line without leading spaces, but the nesting level comes from
                // the raw line. The marker is the first character of group 1.
                blocks.add(Bullet(MarkdownPatterns.indentLevel(line), bullet.groupValues[2], bullet.groupValues[1][0]))
                i++
                continue
            }
            val ordered = MarkdownPatterns.orderedPattern.matchEntire(trimmed)
            if (ordered != null) {
                flushParagraph()
                blocks.add(Ordered(MarkdownPatterns.indentLevel(line), ordered.groupValues[1], ordered.groupValues[2]))
                i++
                continue
            }
            if (paragraph.isNotEmpty()) paragraph.append('\n')
            // Paragraph lines are trimmed and joined with line breaks.
            paragraph.append(line.trim())
            i++
        }
        // A paragraph still pending at the end is added only while the limit leaves room.
        if (blocks.size < maxBlocks) flushParagraph()
        return blocks
    }
}
