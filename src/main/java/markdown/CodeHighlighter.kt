/*
 * Makes one left-to-right pass. At each position, the first matching case of the when finds where
 * the token ends. The local span helper then appends that slice in one colour and moves the cursor
 * there, so the result holds the input text unchanged, only styled.
 */
package markdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import markdown.model.CodeColors
import markdown.model.LanguageKeywords

/**
 * Colours a code block: comments, string literals, numbers, keywords (the shared set plus the
 * fence language's own) and names followed by "(" as functions. Hash comments apply to the
 * languages in [LanguageKeywords.hashCommentLanguages], "//" and block comments to the rest.
 */
object CodeHighlighter {

    private fun color(value: Long) = Color(value.toULong())

    fun highlight(code: String, language: String, colors: CodeColors): AnnotatedString {
        val hashComments = language in LanguageKeywords.hashCommentLanguages
        @Suppress("UNCHECKED_CAST")
        val extra = (LanguageKeywords.languages as Map<String, Set<String>>)[language].orEmpty()
        val keywords = LanguageKeywords.keywords
        return buildAnnotatedString {
            var i = 0
            // Every case passes an end past i, so each iteration consumes at least one character.
            fun span(value: Long, end: Int) {
                withStyle(SpanStyle(color = color(value))) { append(code.substring(i, end)) }
                i = end
            }
            while (i < code.length) {
                val ch = code[i]
                when {
                    (hashComments && ch == '#') || (!hashComments && code.startsWith("//", i)) -> {
                        // The line break itself is left for the plain case.
                        val end = code.indexOf('\n', i).let { if (it < 0) code.length else it }
                        span(colors.comment, end)
                    }
                    !hashComments && code.startsWith("/*", i) -> {
                        // An unclosed block comment runs to the end of the code.
                        val end = code.indexOf("*/", i + 2).let { if (it < 0) code.length else it + 2 }
                        span(colors.comment, end)
                    }
                    ch == '"' || ch == '\'' || ch == '`' -> {
                        var j = i + 1
                        // A literal ends at its own quote or at a line break. A backslash skips
                        // one character, so an escaped quote stays inside, and minOf keeps the end
                        // in range.
                        while (j < code.length && code[j] != ch && code[j] != '\n') {
                            if (code[j] == '\\') j++
                            j++
                        }
                        span(colors.string, minOf(j + 1, code.length))
                    }
                    ch.isDigit() -> {
                        var j = i
                        // So 0x1F, 3.14f and 1_000 each form one span.
                        while (j < code.length && (code[j].isLetterOrDigit() || code[j] == '.' || code[j] == '_')) j++
                        span(colors.number, j)
                    }
                    ch.isLetter() || ch == '_' -> {
                        var j = i
                        while (j < code.length && (code[j].isLetterOrDigit() || code[j] == '_')) j++
                        val word = code.substring(i, j)
                        val value = when {
                            // Keywords win, so "if(" is a keyword, while "foo (" with a space
                            // stays plain.
                            word in keywords || word in extra -> colors.keyword
                            j < code.length && code[j] == '(' -> colors.function
                            else -> colors.plain
                        }
                        span(value, j)
                    }
                    else -> span(colors.plain, i + 1)
                }
            }
        }
    }
}
