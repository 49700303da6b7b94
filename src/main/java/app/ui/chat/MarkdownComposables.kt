@file:JvmName("ChatComposables")
@file:JvmMultifileClass

package app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import app.ui.agent.ProviderActionHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import markdown.CodeHighlighter
import markdown.MarkdownParser
import markdown.Rule
import markdown.model.Bullet
import markdown.model.Code
import markdown.model.CodeColors
import markdown.model.Heading
import markdown.model.InlineColors
import markdown.model.InlineParser
import markdown.model.Ordered
import markdown.model.Paragraph
import markdown.model.Quote
import markdown.model.Table

// Markdown rendering of assistant messages: blocks from MarkdownParser, inline spans from
// InlineParser, code colours from CodeHighlighter.

private fun Color.packed(): Long = value.toLong()

private val linkPattern = Regex("\\[[^\\]\\n]+\\]\\(([^)\\n]+)\\)|(https?://[^\\s<>)\\]]+)")

/** Inline colours taken from the current colour scheme. */
@Composable
internal fun inlineColors(): InlineColors {
    val scheme = MaterialTheme.colorScheme
    return remember(scheme) {
        InlineColors(
            scheme.onSurface.packed(),
            scheme.onSurfaceVariant.packed(),
            scheme.tertiary.packed(),
            scheme.surfaceContainerHighest.packed(),
            scheme.primary.packed(),
            scheme.onSurface.packed(),
        )
    }
}

/** Code colours taken from the current colour scheme. */
@Composable
internal fun codeColors(): CodeColors {
    val scheme = MaterialTheme.colorScheme
    return remember(scheme) {
        CodeColors(
            scheme.onSurface.packed(),
            scheme.primary.packed(),
            scheme.tertiary.packed(),
            scheme.onSurfaceVariant.packed(),
            scheme.secondary.packed(),
            scheme.primary.packed(),
        )
    }
}

@Composable
private fun InlineText(text: String, colors: InlineColors, style: androidx.compose.ui.text.TextStyle, onLinkClick: (String) -> Unit, modifier: Modifier = Modifier) {
    val annotated: AnnotatedString = remember(text, colors) { InlineParser.parseInline(text, colors) }
    val link = remember(text) { linkPattern.find(text)?.let { it.groupValues[1].ifEmpty { it.groupValues[2] } } }
    val clickable = if (link != null) modifier.clickable { onLinkClick(link) } else modifier
    Text(annotated, clickable, style = style)
}

/**
 * Renders markdown text as blocks. The performance profile caps the number of blocks and the
 * lines of a code block, and turns code colouring off on low tiers.
 */
@Composable
fun renderMarkdown(text: String, modifier: Modifier, onLinkClick: (String) -> Unit) {
    val profile = perfProfile()
    val blocks = remember(text, profile.markdownMaxBlocks) { MarkdownParser.parse(text, profile.markdownMaxBlocks) }
    val colors = inlineColors()
    val typography = MaterialTheme.typography
    Column(modifier) {
        for (block in blocks) {
            when (block) {
                is Heading -> InlineText(
                    block.text,
                    colors,
                    if (block.level <= 2) typography.titleMedium else typography.titleSmall,
                    onLinkClick,
                    Modifier.padding(vertical = 2.dp),
                )
                is Paragraph -> InlineText(block.text, colors, typography.bodyMedium, onLinkClick, Modifier.padding(vertical = 1.dp))
                is Bullet -> Row(Modifier.padding(start = (block.level * 8).dp)) {
                    Text("• ", style = typography.bodyMedium)
                    InlineText(block.text, colors, typography.bodyMedium, onLinkClick)
                }
                is Ordered -> Row(Modifier.padding(start = (block.level * 8).dp)) {
                    Text(block.number + ". ", style = typography.bodyMedium)
                    InlineText(block.text, colors, typography.bodyMedium, onLinkClick)
                }
                is Quote -> ProviderIconLabel(block, colors)
                is Table -> UsageTable(block, colors)
                is Code -> CodeBlock(block, profile.enableCodeHighlight, profile.maxCodeBlockLines)
                is Rule -> HorizontalDivider(Modifier.padding(vertical = 4.dp))
            }
        }
    }
}

@Composable
private fun CodeBlock(code: Code, highlight: Boolean, maxLines: Int) {
    val colors = codeColors()
    val shown = remember(code.code, maxLines) {
        val lines = code.code.lines()
        if (maxLines > 0 && lines.size > maxLines) lines.take(maxLines).joinToString("\n") + "\n…" else code.code
    }
    val annotated = remember(shown, code.language, colors, highlight) {
        if (highlight) CodeHighlighter.highlight(shown, code.language, colors) else AnnotatedString(shown)
    }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest, RoundedCornerShape(6.dp))
            .padding(6.dp),
    ) {
        // The language, and a copy action that puts the code on the clipboard (ProviderActionHandler kind 1).
        @Suppress("UNCHECKED_CAST")
        val copy = ProviderActionHandler(1, LocalClipboardManager.current, code, null) as () -> Unit
        Row {
            Text(code.language, Modifier.weight(1f), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(uiStrings().copyLabel(), Modifier.clickable(onClick = copy), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
        }
        Text(
            annotated,
            Modifier.horizontalScroll(rememberScrollState()),
            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace, fontSize = 11.sp),
            softWrap = false,
        )
    }
}

/** A quote block: a bar on the left and the quoted text in the muted colour. */
@Composable
fun ProviderIconLabel(quote: Quote, colors: InlineColors) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        androidx.compose.foundation.layout.Box(
            Modifier.width(3.dp).height(18.dp).background(Color(colors.muted.toULong())),
        )
        Text(
            InlineParser.parseInline(quote.text, colors),
            Modifier.padding(start = 6.dp),
            style = MaterialTheme.typography.bodySmall,
            color = Color(colors.muted.toULong()),
        )
    }
}

/** A markdown table: bold header row, then the body rows; scrolls sideways when wide. */
@Composable
fun UsageTable(table: Table, colors: InlineColors) {
    val columns = maxOf(table.header.size, table.rows.maxOfOrNull { it.size } ?: 0)
    Column(Modifier.padding(vertical = 3.dp).horizontalScroll(rememberScrollState())) {
        Row {
            for (c in 0 until columns) {
                Text(
                    InlineParser.parseInline(table.header.getOrElse(c) { "" }, colors),
                    Modifier.width(90.dp).padding(2.dp),
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        HorizontalDivider()
        for (row in table.rows) {
            Row {
                for (c in 0 until columns) {
                    Text(
                        InlineParser.parseInline(row.getOrElse(c) { "" }, colors),
                        Modifier.width(90.dp).padding(2.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
