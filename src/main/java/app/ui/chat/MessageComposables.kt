@file:JvmName("ChatComposables")
@file:JvmMultifileClass

package app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.changelog.LiveDelta
import app.ui.agent.ActionRunner
import app.ui.agent.ShareComposables
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.ChatMessage
import com.jalraren.domain.model.MessageStatus
import com.jalraren.domain.model.Role
import com.jalraren.domain.model.ToolCallRecord
import com.jalraren.domain.model.ToolStatus

// Message rows of the chat list, the tool-call cards inside them and the compact message list.

/**
 * One chat message. A user message is a bubble on the right; an assistant message shows its
 * reasoning (when enabled), its markdown text (or the live text while streaming) and its tool
 * calls. Tapping selects the message for the action sheet. Also called as ChatMessageContent.
 */
@Composable
fun MessageItem(
    message: ChatMessage,
    live: LiveDelta?,
    settings: AppSettings,
    onCopy: (String) -> Unit,
    onDelete: () -> Unit,
    onSelect: () -> Unit,
    fileSize: (String) -> Long,
    openPath: (String) -> Unit,
    openFile: (String) -> Unit,
) {
    val strings = uiStrings()
    val isUser = message.role == Role.USER
    // The live delta wins only when its text is non-empty; an empty delta falls back to the stored
    // content, so the row does not blank out before the first text arrives.
    val text = if (live != null && live.text.isNotEmpty()) live.text else message.content
    // Reasoning is chosen on its own rule, so live reasoning can show above stored content and the
    // reverse.
    val reasoning = if (live != null && live.reasoning.isNotEmpty()) live.reasoning else message.reasoning
    Column(
        Modifier.fillMaxWidth().padding(vertical = 3.dp),
        horizontalAlignment = if (isUser) Alignment.End else Alignment.Start,
    ) {
        // Reasoning is never shown for user messages, and whitespace-only reasoning adds no line
        // at all.
        if (!isUser && settings.showReasoning && reasoning.isNotBlank()) {
            Text(
                reasoning,
                Modifier.padding(bottom = 2.dp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 6,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The bubble is the click target for onSelect; the reasoning line above it stays outside
        // and does not select.
        Column(
            Modifier
                .background(
                    if (isUser) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLow,
                    RoundedCornerShape(10.dp),
                )
                .clickable(onClick = onSelect)
                .padding(horizontal = 8.dp, vertical = 5.dp),
        ) {
            // A user message always renders as plain text, even when empty; only assistant text
            // goes through markdown.
            if (isUser) {
                Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
            } else if (text.isNotEmpty()) {
                renderMarkdown(text, Modifier, openPath)
            } else if (message.status == MessageStatus.STREAMING || message.status == MessageStatus.PENDING) {
                Text(strings.thinkingLabel(), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Cards get a duration of 0, so no time is shown here; openFile serves as each card's
            // share action.
            message.toolCalls.forEach { call ->
                ToolCallItem(call, Modifier.padding(top = 4.dp), 0L, openPath, openFile)
            }
            // Status labels sit below the tool cards; any other status adds nothing.
            when (message.status) {
                MessageStatus.STOPPED -> Text(strings.stoppedLabel(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                MessageStatus.ERROR -> Text(strings.failedLabel(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.error)
                else -> {}
            }
        }
    }
}

/** The same row under the name the restart lambda uses. */
@Composable
fun ChatMessageContent(
    message: ChatMessage,
    live: LiveDelta?,
    settings: AppSettings,
    onCopy: (String) -> Unit,
    onDelete: () -> Unit,
    onSelect: () -> Unit,
    fileSize: (String) -> Long,
    openPath: (String) -> Unit,
    openFile: (String) -> Unit,
) = MessageItem(message, live, settings, onCopy, onDelete, onSelect, fileSize, openPath, openFile)

/**
 * A group of consecutive assistant-side messages (an agent run with its tool steps) shown as one
 * block; only the last message gets the live delta.
 */
@Composable
fun MessageGroupItem(
    messages: List<ChatMessage>,
    live: LiveDelta?,
    settings: AppSettings,
    onCopy: (String) -> Unit,
    onDelete: () -> Unit,
    onSelect: () -> Unit,
    fileSize: (String) -> Long,
    openPath: (String) -> Unit,
    openFile: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // Only the last message gets the delta; every earlier one always renders its stored
        // content and reasoning.
        messages.forEachIndexed { index, message ->
            MessageItem(message, if (index == messages.lastIndex) live else null, settings, onCopy, onDelete, onSelect, fileSize, openPath, openFile)
        }
    }
}

/** The same group under the name the restart lambda uses. */
@Composable
fun ChatMessagesContent(
    messages: List<ChatMessage>,
    live: LiveDelta?,
    settings: AppSettings,
    onCopy: (String) -> Unit,
    onDelete: () -> Unit,
    onSelect: () -> Unit,
    fileSize: (String) -> Long,
    openPath: (String) -> Unit,
    openFile: (String) -> Unit,
) = MessageGroupItem(messages, live, settings, onCopy, onDelete, onSelect, fileSize, openPath, openFile)

/**
 * Takes the first "path": "..." pair anywhere in the text, e.g. {"path": "out/a.txt"} gives
 * out/a.txt; an empty value does not match.
 */
private val pathArgumentPattern = Regex("\"path\"\\s*:\\s*\"([^\"]+)\"")

/** The "path" argument of a tool call's JSON arguments, if it has one. */
private fun pathArgument(arguments: String): String? = pathArgumentPattern.find(arguments)?.groupValues?.get(1)

/**
 * Any status not listed here shows an ellipsis.
 */
private fun statusMark(status: ToolStatus): String = when (status) {
    ToolStatus.SUCCESS -> "✓"
    ToolStatus.FAILED -> "✗"
    ToolStatus.DENIED -> "⊘"
    ToolStatus.SKIPPED -> "–"
    ToolStatus.AWAITING_APPROVAL -> "?"
    else -> "…"
}

/**
 * Card of one tool call: status mark and tool name; tapping expands the arguments and result.
 * A path in the result that exists in the workspace can be opened or shared.
 */
@Composable
fun ToolCallItem(record: ToolCallRecord, modifier: Modifier, durationMs: Long, onOpen: (String) -> Unit, onShare: (String) -> Unit) {
    // Keyed by record id, so a card keeps its state while its record updates, and a different call
    // in the same slot starts collapsed.
    var expanded by remember(record.id) { mutableStateOf(false) }
    val strings = uiStrings()
    Column(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp))
            .clickable { expanded = !expanded }
            .padding(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(statusMark(record.status) + " " + record.name, Modifier.weight(1f), style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Zero or negative durations are hidden.
            if (durationMs > 0) Text(durationMs.toString() + "ms", style = MaterialTheme.typography.labelSmall)
        }
        if (expanded) {
            // Copies the tool's name (ActionRunner kind 0).
            @Suppress("UNCHECKED_CAST")
            val copyName = ActionRunner(0, LocalClipboardManager.current, record) as () -> Unit
            Text(strings.copyLabel(), Modifier.clickable(onClick = copyName), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            Text(strings.argsLabel() + ": " + record.arguments, style = MaterialTheme.typography.labelSmall, maxLines = 8, overflow = TextOverflow.Ellipsis)
            // A local val so the null check smart-casts for the lines below.
            val result = record.result
            if (result != null) {
                Text(strings.resultLabel() + ": " + result, style = MaterialTheme.typography.labelSmall, maxLines = 12, overflow = TextOverflow.Ellipsis)
                // The file a file tool wrote (its "path" argument), else a path the result names.
                val path = pathArgument(record.arguments).takeIf { record.status == ToolStatus.SUCCESS }
                    ?: result.lineSequence().map { it.trim() }.firstOrNull { it.startsWith("/") || it.startsWith("dsh-out/") }
                // Buttons appear only when a path was found: a call that did not succeed ignores
                // its argument and falls back to the result lines, each trimmed first, e.g. "
                // /data/x.txt" gives "/data/x.txt".
                if (path != null) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        TextButton(onClick = { onOpen(path) }) { Text(strings.previewLabel()) }
                        TextButton(onClick = { onShare(path) }) {
                            // Calls the icon's composable lambda directly with the current
                            // composer and 0 changed flags.
                            ShareComposables.shareIconContent.invoke(currentComposer, 0)
                            Text(strings.exportActionLabel())
                        }
                    }
                }
            }
        }
    }
}

/** One-line summary of a tool step (used while the call is running or for plain text steps). */
@Composable
fun ToolCallSummary(text: String, durationMs: Long, onOpen: (String) -> Unit, onShare: (String) -> Unit, modifier: Modifier) {
    // A tap anywhere on the row passes the full text, not just the visible line, to onOpen.
    Row(modifier.fillMaxWidth().clickable { onOpen(text) }.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (durationMs > 0) Text(durationMs.toString() + "ms", style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * A compact pick list (e.g. of model ids): each row shows one item, the selected one in the
 * primary colour; tapping picks it, and in selecting mode the row also offers delete.
 */
@Composable
fun MessageList(
    state: Any?,
    items: List<*>,
    selectedKey: String?,
    enabled: Boolean,
    selecting: Boolean,
    onSelect: (String) -> Unit,
    onDelete: (String) -> Unit,
    onLongPress: (String) -> Unit,
) {
    val strings = uiStrings()
    Column(Modifier.fillMaxWidth()) {
        // Items of any type are keyed and shown by toString(), so items with equal strings select
        // and delete together.
        items.forEach { item ->
            val key = item.toString()
            // A null selectedKey selects no row.
            val selected = key == selectedKey
            Row(verticalAlignment = Alignment.CenterVertically) {
                // enabled gates only picking; the delete button in selecting mode stays active.
                Text(
                    key,
                    Modifier.weight(1f).clickable(enabled = enabled) { onSelect(key) }.padding(vertical = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (selecting) {
                    TextButton(onClick = { onDelete(key) }) { Text(strings.deleteLabel()) }
                }
            }
        }
    }
}
