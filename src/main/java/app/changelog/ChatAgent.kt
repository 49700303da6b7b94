package app.changelog

import app.agent.tool.AgentContext
import app.agent.tool.Broken
import app.agent.tool.CacheHolder
import app.agent.tool.NoProgress
import app.agent.tool.Ok
import app.agent.tool.PendingQuestion
import app.agent.tool.Progress
import app.agent.tool.Stalled
import app.agent.tool.Tool
import app.agent.tool.ToolNames
import app.agent.tool.ToolPermission
import app.agent.tool.ToolRegistry
import app.agent.tool.ToolResult
import app.agent.tool.Truncated
import app.chat.ApiException
import app.chat.ChatEvent
import app.chat.ChatFailure
import app.chat.ChatReasoning
import app.chat.ChatRemoteSession
import app.chat.ChatRequest
import app.chat.ChatText
import app.chat.ErrorMapper
import app.chat.ProviderRegistry
import app.chat.TitleValue
import app.chat.ui.saveRenamedConversation
import app.chat.ToolCallDelta
import app.chat.UsageValue
import app.conversation.ChatMessageFactory
import app.credentials.SecureKeyStore
import app.credentials.SettingsRepository
import app.plugin.ClassifyInput
import app.plugin.FengshenStrategy
import app.plugin.PluginPipeline
import app.plugin.PromptStrategiesKt
import app.plugin.ResultSavePlugin
import app.plugin.WhalePlugin
import com.jalraren.data.store.ConversationLoader
import com.jalraren.data.store.ConversationSaver
import com.jalraren.data.store.StoredConversation
import com.jalraren.data.usage.UsageRecord
import com.jalraren.data.usage.UsageStore
import com.jalraren.data.usage.add
import com.jalraren.domain.model.AgentMode
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.ChatMessage
import com.jalraren.domain.model.Conversation
import com.jalraren.domain.model.MessageStatus
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType
import com.jalraren.domain.model.Role
import com.jalraren.domain.model.TokenUsage
import com.jalraren.domain.model.ToolCallRecord
import com.jalraren.domain.model.ToolStatus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import model.ChatTurn
import app.conversation.ConversationStore as ConversationFiles

/**
 * The chat agent: sends a message to the active provider, streams the reply into the open
 * conversation, runs the tools the model calls (asking the user where the agent mode wants it) and
 * feeds their results back until the model answers without tools.
 *
 * UI code reads its state flows and sends approvals and ask_user answers through
 * [approvalChannel] / [inputChannel].
 */
class ChatAgent(
    @JvmField val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    private val keyStore: SecureKeyStore,
    @JvmField val persistence: ConversationFiles,
    private val usageStore: UsageStore,
    private val providers: ProviderRegistry,
    private val modeConfig: () -> ModeConfig,
    private val toolRegistry: () -> ToolRegistry,
    private val workspaceRoot: () -> String,
    private val prompter: CacheHolder,
    private val json: Json,
) {
    /** The open conversation; null before the first message of a new chat. */
    @JvmField val conversation = MutableStateFlow<Conversation?>(null)

    /** Messages of the open conversation, oldest first. */
    @JvmField val messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    /** Text and reasoning of the reply being streamed, published at most once per throttle period. */
    @JvmField val liveDelta = MutableStateFlow(LiveDelta("", "", 0, ""))

    /** Whether the screen has paused the agent's updates; the chat screen's reset clears it. */
    @JvmField val paused = MutableStateFlow(false)

    fun setPaused(value: Boolean) {
        paused.value = value
    }

    /** The last error or notice to show; the UI clears it by setting null. */
    @JvmField val events = MutableStateFlow<Throwable?>(null)

    /** True while a reply is being generated. */
    @JvmField val streaming = MutableStateFlow(false)

    /** The tool call waiting for the user's decision, if any. */
    @JvmField val pendingApproval = MutableStateFlow<PendingApproval?>(null)

    /** The ask_user question waiting for an answer, if any. */
    @JvmField val pendingQuestion = MutableStateFlow<PendingQuestion?>(null)

    /** Completed by the UI with the user's decision while [pendingApproval] is set. */
    @Volatile @JvmField var approvalChannel: CompletableDeferred<ApprovalChoice>? = null

    /** Completed by the UI with the answer while [pendingQuestion] is set ("" dismisses). */
    @Volatile @JvmField var inputChannel: CompletableDeferred<String>? = null

    /** The running generation, so a second send can be refused and stop can cancel it. */
    @Volatile @JvmField var job: Job? = null

    /** Called with true when streaming starts and false when it ends (the app keeps a service up). */
    @Volatile @JvmField var onStreamingChanged: ((Boolean) -> Unit)? = null

    /** Tool keys the user allowed for the rest of this app session. */
    private val sessionApproved = HashSet<String>()

    /** Guards read-modify-write of [messages] and saving. */
    private val mutex = Mutex()

    /**
     * Each new ChatAgent replaces the hook already in the shared holder, so the latest one answers
     * ask_user.
     */
    init {
        // ask_user reaches the agent through the holder the tools share.
        prompter.askQuestion = ProcessItemCoroutine(this)
    }

    // ─── Entry points ────────────────────────────────────────────────────

    /** Sends [text] as a new user message, unless a reply is still being generated. */
    fun send(text: String) {
        val trimmed = text.trim()
        // A blank text would make syncItems regenerate instead, so it never starts a turn.
        if (trimmed.isEmpty()) return
        // One generation at a time: a send during a reply is dropped, not queued.
        if (job?.isActive == true) return
        job = scope.launch { ProbeAllCoroutine(this@ChatAgent, trimmed, null)(this) }
    }

    /** Generates the assistant reply [messageId] again from the messages before it. */
    fun regenerate(messageId: String) {
        if (job?.isActive == true) return
        val list = messages.value
        val index = list.indexOfFirst { it.id == messageId }
        if (index < 0) return
        // toList copies the prefix, so the history no longer depends on the list the flow holds.
        val before = list.subList(0, index).toList()
        job = scope.launch { RunHealthCheckCoroutine(this@ChatAgent, messageId, before, null)(this) }
    }

    /** Stops the running reply; what arrived so far is kept and the message marked STOPPED. */
    fun stop() {
        val running = job ?: return
        providers.openAiClient.activeStreamCall?.cancel()
        providers.chatClient.client?.cancel()
        running.cancel(CancellationException("stopped"))
        val convId = conversation.value?.id ?: return
        val delta = liveDelta.value
        // An empty id means no reply was started, so there is no partial text to mark.
        if (delta.messageId.isEmpty()) return
        // Launched on scope rather than in the cancelled job, so it still runs after the cancel.
        scope.launch { stopSessionCoroutine(this@ChatAgent, convId, delta) }
    }

    /** Removes one message from the open conversation and saves it; refused while a reply runs. */
    fun deleteMessage(messageId: String) {
        if (job?.isActive == true) return
        scope.launch {
            mutex.withLock { messages.value = messages.value.filterNot { it.id == messageId } }
            save()
        }
    }

    /** Starts a new, still unsaved conversation. */
    fun newConversation() {
        if (job?.isActive == true) return
        // Nothing is saved here; syncItems creates the conversation, with a fresh id, on the next
        // message.
        conversation.value = null
        messages.value = emptyList()
        liveDelta.value = LiveDelta("", "", 0, "")
    }

    /** Loads a saved conversation and makes it the open one. */
    suspend fun openConversation(id: String) {
        // A conversation that can't be loaded leaves the open one unchanged.
        val stored = ConversationLoader(persistence, id)() ?: return
        conversation.value = stored.meta
        messages.value = stored.messages
        liveDelta.value = LiveDelta("", "", 0, "")
    }

    // ─── The turn ────────────────────────────────────────────────────────

    /**
     * Runs [block] as one generation: flags streaming and tells the start/stop callback, and turns
     * a failure into an event instead of an exception.
     */
    suspend fun runTimed(block: suspend () -> Unit) {
        streaming.value = true
        onStreamingChanged?.invoke(true)
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a stop ends the coroutine and is not shown as an error.
            throw e
        } catch (e: Throwable) {
            events.value = ErrorMapper.from(e)
        } finally {
            // Runs on success, failure and stop alike, so no pending approval or question outlives
            // the turn.
            pendingApproval.value = null
            pendingQuestion.value = null
            approvalChannel = null
            inputChannel = null
            streaming.value = false
            onStreamingChanged?.invoke(false)
        }
    }

    /**
     * One user turn and its tool loop. With [userText] non-blank the text is added as a new user
     * message; with a blank text the reply [regenerateId] is made again from [history] (the
     * messages before it).
     */
    suspend fun syncItems(userText: String, regenerateId: String, history: List<*>?) {
        val settings = settingsRepository.read()
        val provider = settings.getActiveProvider()
        if (provider == null) {
            // Nothing is added or saved, so the user's text is not kept.
            events.value = AgentNotice("还没有可用的供应商，请先在设置里添加")
            return
        }
        val model = provider.defaultModel
        val now = System.currentTimeMillis()

        // The conversation is created with its first message; its title comes from that text.
        var conv = conversation.value
        if (conv == null) {
            conv = Conversation(
                id = newId(),
                title = titleFrom(userText),
                createdAt = now,
                updatedAt = now,
                providerId = provider.id,
                model = model,
            )
            conversation.value = conv
        }
        if (userText.isNotBlank()) {
            val user = ChatMessageFactory.createUserMessage(ConversationFiles.Companion, userText, model, provider.id)
            mutex.withLock { messages.value = messages.value + user }
        } else if (history != null) {
            // Regenerating replaces the list with history, dropping the old reply and every
            // message after it.
            @Suppress("UNCHECKED_CAST")
            mutex.withLock { messages.value = history as List<ChatMessage> }
        }
        // Saved before the request, so the user message survives a failed or stopped reply.
        save()

        val pipeline = PromptStrategiesKt.forSettings(settings)
        ResultSavePlugin.saveDir = File(workspaceRoot())
        // Zero or less means no step limit (see the check at the loop's end).
        val maxSteps = settings.maxAgentSteps
        val seenCalls = HashSet<String>()
        var noProgressStreak = 0
        var step = 0
        while (true) {
            step++
            val reply = runStep(settings, provider, pipeline, step)
            // Each tool call is run in order; its result goes into the message's record.
            if (reply == null || reply.toolCalls.isEmpty()) return
            for (record in reply.toolCalls) {
                runToolCall(settings, pipeline, reply.id, record)
            }
            // A round that only repeats earlier calls makes no progress; two of them in a row end
            // the loop.
            val signatures = reply.toolCalls.map { it.name + "\u0000" + it.arguments }
            val fresh = signatures.count { it !in seenCalls }
            seenCalls.addAll(signatures)
            // Example: round 1 calls A and B (progress 2), round 2 repeats A (streak 1), and round
            // 3 repeats A again (streak 2), so the loop stops. Any new call resets the streak.
            val progress = if (fresh > 0) Progress(fresh) else NoProgress(++noProgressStreak)
            if (progress is Progress) noProgressStreak = 0
            val stalled = if (noProgressStreak >= 2) Stalled("连续两轮重复同样的工具调用，已停止") else null
            if (stalled != null) {
                events.value = AgentNotice(stalled.reason)
                return
            }
            // With maxSteps 3, the third round's tool results are recorded but not sent back to
            // the model.
            if (maxSteps > 0 && step >= maxSteps) {
                events.value = AgentNotice("已达到单次最多 $maxSteps 轮工具调用，回复「继续」可接着做")
                return
            }
        }
    }

    /**
     * Sends the conversation once and streams the answer into a new assistant message. Returns the
     * finished message, or null when the request failed.
     */
    private suspend fun runStep(settings: AppSettings, provider: Provider, pipeline: PluginPipeline, step: Int): ChatMessage? {
        val conv = conversation.value ?: return null
        val perf = modeConfig()
        val tools = toolRegistry()
        val isDsh = provider.type == ProviderType.DSH_SERVER
        val baseUrl = provider.effectiveBaseUrl
        // DSH server providers use a stored token instead of an API key; a missing credential
        // becomes an empty string.
        val apiKey = if (isDsh) "" else keyStore.getApiKey(provider.id).orEmpty()
        val serverToken = if (isDsh) keyStore.getToken(provider.id).orEmpty() else ""

        // System prompt: the provider's preset and the user's own text, then what the enabled
        // plugins add.
        val lastUserText = messages.value.lastOrNull { it.role == Role.USER }?.content.orEmpty()
        val prompt = StringBuilder(PromptPresets.findById(provider.presetId)?.systemPrompt.orEmpty())
        if (provider.customText.isNotBlank()) prompt.append("\n\n").append(provider.customText)
        var allowedTools: Set<*>? = null
        if (pipeline.isEnabled(FengshenStrategy.INSTANCE.name)) {
            val routed = FengshenStrategy.INSTANCE.classify(ClassifyInput(step, lastUserText))
            if (routed != null) {
                prompt.append("\n\n").append(routed.prompt)
                // allowedTools stays null, meaning every tool, unless the router returns a route.
                allowedTools = routed.tools
            }
        }
        if (pipeline.isEnabled(WhalePlugin.name)) prompt.append("\n\n").append(WhalePlugin.instruction)
        // trim removes the leading blank lines left when the preset prompt is empty.
        val systemPrompt = prompt.toString().trim()

        // Tools: none when the agent is off; the first-round router may narrow them.
        val schemas: List<JsonElement> = if (settings.agentMode == AgentMode.OFF || isDsh) {
            // DSH server providers also get no tool schemas.
            emptyList()
        } else {
            tools.tools.filter { allowedTools == null || (it as Tool).name in allowedTools }
                .map { app.agent.tool.ToolSchemas.toolSchema(it as Tool) as JsonElement }
        }

        // History: the newest turns that fit the context window next to the reply reserve.
        var turns = messages.value.flatMap { toTurns(it) }
        // The limit counts turns, not messages: one assistant message with two tool results is
        // three turns. Zero or less means no limit.
        if (perf.requestHistoryLimit > 0 && turns.size > perf.requestHistoryLimit) {
            turns = turns.takeLast(perf.requestHistoryLimit)
        }
        @Suppress("UNCHECKED_CAST")
        val history = TokenEstimator.trimHistory(
            TokenEstimator.estimateTokens(systemPrompt),
            turns,
            provider.contextLimit,
            provider.maxTokens,
        ) as List<ChatTurn>

        val request = ChatRequest(
            provider,
            baseUrl,
            apiKey,
            serverToken,
            provider.defaultModel,
            systemPrompt,
            history,
            provider.temperature,
            provider.topP,
            provider.maxTokens,
            provider.stream,
            provider.reasoningEffort,
            provider.supportsUsageInStream,
            conv.remoteSessionId,
            schemas,
            0,
        )

        // Added after the history is built, so the empty reply is never part of its own request.
        val assistant = ChatMessage(
            id = newId(),
            role = Role.ASSISTANT,
            content = "",
            timestamp = System.currentTimeMillis(),
            status = MessageStatus.STREAMING,
            model = provider.defaultModel,
            providerId = provider.id,
        )
        mutex.withLock { messages.value = messages.value + assistant }
        liveDelta.value = LiveDelta(assistant.id, "", step, "")

        val text = StringBuilder()
        val reasoning = StringBuilder()
        var usage: TokenUsage? = null
        var failure: ApiException? = null
        // Tool-call fragments are joined by their index: id and name come with the first fragment,
        // arguments in pieces.
        val callIds = LinkedHashMap<Int, String>()
        val callNames = LinkedHashMap<Int, String>()
        val callArgs = LinkedHashMap<Int, StringBuilder>()
        var lastPublish = 0L
        val throttle = perf.streamThrottleMs

        providers.forProvider(provider.type).observeState(request).collect { event: ChatEvent ->
            when (event) {
                is ChatText -> text.append(event.delta)
                is ChatReasoning -> reasoning.append(event.delta)
                is ToolCallDelta -> {
                    // A later id replaces an earlier one, but the first name is kept. Example:
                    // index 0 brings id c1 and name read, then arguments {"p": and 1} in two
                    // pieces, giving read({"p":1}).
                    event.id?.takeIf { it.isNotEmpty() }?.let { callIds[event.index] = it }
                    event.name?.takeIf { it.isNotEmpty() }?.let { callNames.putIfAbsent(event.index, it) }
                    callArgs.getOrPut(event.index) { StringBuilder() }.append(event.argsDelta.orEmpty())
                }
                is UsageValue -> usage = event.usage
                is TitleValue -> saveRenamedConversation(this@ChatAgent, event.title)
                is ChatRemoteSession -> {
                    val updated = conversation.value?.copy(remoteSessionId = event.id)
                    if (updated != null) conversation.value = updated
                }
                is ChatFailure -> failure = event.error
                else -> {}
            }
            // Live text is published at most once per throttle period.
            val now = System.currentTimeMillis()
            if (event is ChatText || event is ChatReasoning) {
                // lastPublish starts at 0, so the first chunk always shows; a throttle of 0
                // publishes every chunk.
                if (now - lastPublish >= throttle) {
                    lastPublish = now
                    liveDelta.value = LiveDelta(assistant.id, text.toString(), step, reasoning.toString())
                }
            }
        }
        // Publishes once more after the stream ends, so chunks held back by the throttle still
        // show.
        liveDelta.value = LiveDelta(assistant.id, text.toString(), step, reasoning.toString())

        // Indices from names or from arguments both count, so a call with a name but no argument
        // text is kept. Calls follow their index order, and one without an id gets a random call_
        // id.
        val calls = callArgs.keys.union(callNames.keys).sorted().map { index ->
            ToolCallRecord(
                id = callIds[index] ?: ("call_" + newId()),
                name = callNames[index].orEmpty(),
                arguments = callArgs[index]?.toString().orEmpty(),
                status = ToolStatus.PENDING,
            )
        }

        // Usage the server didn't report is estimated from the text, and marked as such.
        val estimated = usage == null || usage!!.isEmpty
        val finalUsage = if (estimated) {
            TokenUsage(
                TokenEstimator.estimateTokens(systemPrompt) + TokenEstimator.estimateTurnsTokens(history),
                TokenEstimator.estimateTokens(text.toString()) + TokenEstimator.estimateTokens(reasoning.toString()),
                0,
            )
        } else usage!!

        val error = failure
        // A failed step keeps its partial text as an ERROR message. Its collected tool calls are
        // not stored, no usage is recorded, and the tool loop ends.
        if (error != null) {
            updateMessage(conv.id, assistant.id, text.toString(), reasoning.toString(), MessageStatus.ERROR, null, error.displayMessage)
            events.value = error
            return null
        }
        // Tool calls are stored as PENDING before any of them runs.
        mutex.withLock {
            messages.value = messages.value.map {
                if (it.id == assistant.id) {
                    it.copy(
                        content = text.toString(),
                        reasoning = reasoning.toString(),
                        status = MessageStatus.DONE,
                        usage = finalUsage,
                        toolCalls = calls,
                    )
                } else it
            }
        }
        save()
        recordUsage(provider, provider.defaultModel, finalUsage, estimated)
        return messages.value.firstOrNull { it.id == assistant.id }
    }

    /** Asks for approval where needed, runs one tool call and records its result. */
    private suspend fun runToolCall(settings: AppSettings, pipeline: PluginPipeline, messageId: String, record: ToolCallRecord) {
        val registry = toolRegistry()
        val tool = registry.toolsByName[record.name] as Tool?
        if (tool == null) {
            // An unknown tool becomes a failed result the model sees; the loop goes on.
            recordToolCall(messageId, record.copy(status = ToolStatus.FAILED, result = "没有名为 ${record.name} 的工具"))
            return
        }
        // parseArguments returns only Ok, Truncated or Broken, so the else branch is not reached.
        val args = when (val parsed = parseArguments(record.arguments)) {
            is Ok -> parsed.args
            is Truncated -> {
                recordToolCall(messageId, record.copy(status = ToolStatus.FAILED, result = "参数被截断（可能超出了 max_tokens），请分段重试：${parsed.preview}"))
                return
            }
            is Broken -> {
                recordToolCall(messageId, record.copy(status = ToolStatus.FAILED, result = "参数不是合法的 JSON：${parsed.preview}"))
                return
            }
            else -> return
        }

        if (needsApproval(settings, tool, args)) {
            recordToolCall(messageId, record.copy(status = ToolStatus.AWAITING_APPROVAL))
            val choice = askApproval(record, tool, args)
            // Approvals are stored under the tool key when toolKey gives one, otherwise under the
            // tool name.
            val key = ToolNames.toolKey(args, tool.name) ?: tool.name
            when (choice) {
                ApprovalChoice.DENY -> {
                    recordToolCall(messageId, record.copy(status = ToolStatus.DENIED, result = "用户拒绝了这次调用"))
                    return
                }
                // Session approvals live only in this object and are gone with it.
                ApprovalChoice.ALLOW_SESSION -> sessionApproved.add(key)
                ApprovalChoice.ALLOW_ALWAYS -> {
                    // Cloud tools always ask, so "always" for them counts as once.
                    if (tool.name !in ToolNames.cloudToolNames) {
                        // Stored in the settings, so needsApproval stops asking in later turns and
                        // sessions.
                        settingsRepository.update { it.withAutoApprovedTool(key) }
                    }
                }
                ApprovalChoice.ALLOW_ONCE -> {}
            }
        }

        recordToolCall(messageId, record.copy(status = ToolStatus.RUNNING))
        // The tool works in the conversation's own folder (the workspace root when it has none).
        val base = registry.app
        val context = AgentContext(base.app, base.config, base.usageTracker, base.engine, conversation.value?.workingDirectory.orEmpty(), base.workspaceRoot, base.prompter, base.store, base.agent, base.sessionSettings, base.settings, base.cloudAgent, base.memory)
        val result = try {
            tool.execute(args, context)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ToolResult(false, "工具执行出错：" + (e.message ?: e.javaClass.simpleName), null)
        }
        // Enabled plugins may shorten or re-encode the output before the model sees it.
        val output = pipeline.runHooks(app.plugin.ToolResult(tool.name, result.content))
        recordToolCall(messageId, record.copy(status = if (result.ok) ToolStatus.SUCCESS else ToolStatus.FAILED, result = output))
    }

    /** Whether the agent mode and the user's earlier choices require asking before [tool] runs. */
    private fun needsApproval(settings: AppSettings, tool: Tool, args: JsonObject): Boolean {
        // Cloud builds spend the user's CI minutes, so they always ask.
        if (tool.name in ToolNames.cloudToolNames) return true
        // The cloud check above runs first, so no session or stored approval can skip a cloud
        // tool.
        val key = ToolNames.toolKey(args, tool.name) ?: tool.name
        if (key in sessionApproved || key in settings.autoApprovedTools) return false
        // AUTO_READ_ONLY asks only for tools that aren't READ_ONLY; any other mode asks every
        // time.
        return when (settings.agentMode) {
            AgentMode.AUTO_ALL -> false
            AgentMode.AUTO_READ_ONLY -> tool.permission != ToolPermission.READ_ONLY
            else -> true
        }
    }

    /** Publishes the pending approval and waits for the user's choice. */
    private suspend fun askApproval(record: ToolCallRecord, tool: Tool, args: JsonObject): ApprovalChoice {
        val channel = CompletableDeferred<ApprovalChoice>()
        // A fresh deferred is made per request; the UI must complete approvalChannel, or the turn
        // waits until stopped.
        approvalChannel = channel
        pendingApproval.value = PendingApproval(
            record.id,
            tool.name,
            tool.summarize(args),
            record.arguments,
            tool.permission,
            ToolNames.toolKey(args, tool.name) != null,
        )
        try {
            return channel.await()
        } finally {
            // Cleared on cancellation too, so a stopped turn leaves no stale prompt.
            pendingApproval.value = null
            approvalChannel = null
        }
    }

    /** ask_user: shows the question and waits for the answer; a dismissed question gives null. */
    suspend fun processItem(question: PendingQuestion): String? {
        val channel = CompletableDeferred<String>()
        inputChannel = channel
        pendingQuestion.value = question
        try {
            // A blank answer, such as " ", counts as dismissed and gives null.
            return channel.await().ifBlank { null }
        } finally {
            pendingQuestion.value = null
            inputChannel = null
        }
    }

    /** Parses tool arguments: a JSON object, one cut off mid-way, or something unreadable. */
    private fun parseArguments(raw: String): Any {
        // Blank arguments read as {}, so a call without arguments still parses.
        val text = raw.ifBlank { "{}" }
        val preview = text.take(120)
        val parsed = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()
        if (parsed != null) return Ok(parsed)
        // Unbalanced braces mean the model stopped in the middle of the object.
        val open = text.count { it == '{' }
        val close = text.count { it == '}' }
        // Example: {"a":1 has one open brace and no close brace, so it is Truncated. [1] is valid
        // JSON but not an object, so it is Broken. Braces inside strings count too.
        return if (text.trimStart().startsWith("{") && open > close) Truncated(null, preview) else Broken(preview)
    }

    // ─── Storing ─────────────────────────────────────────────────────────

    /** Replaces a message's text, reasoning, status, usage and error, and saves the conversation. */
    suspend fun updateMessage(
        conversationId: String,
        messageId: String,
        text: String,
        reasoning: String,
        status: MessageStatus,
        usage: TokenUsage?,
        error: String,
    ) {
        // Updates for a conversation that is no longer open are dropped.
        if (conversation.value?.id != conversationId) return
        mutex.withLock {
            messages.value = messages.value.map {
                if (it.id == messageId) {
                    it.copy(content = text, reasoning = reasoning, status = status, usage = usage ?: it.usage, error = error)
                } else it
            }
        }
        save()
    }

    /** Puts [record] into the tool calls of message [messageId] (replacing one with the same id). */
    suspend fun recordToolCall(messageId: String, record: ToolCallRecord) {
        mutex.withLock {
            messages.value = messages.value.map { message ->
                if (message.id != messageId) return@map message
                val calls = message.toolCalls
                // A known id is replaced in place, keeping its position; a new one is appended.
                val updated = if (calls.any { it.id == record.id }) {
                    calls.map { if (it.id == record.id) record else it }
                } else calls + record
                message.copy(toolCalls = updated)
            }
        }
        save()
    }

    /** Saves the open conversation with its messages. */
    private suspend fun save() {
        val conv = conversation.value ?: return
        val list = messages.value
        // Only the saved copy gets the new updatedAt; the conversation flow keeps the old value.
        ConversationSaver(persistence, StoredConversation(conv.copy(updatedAt = System.currentTimeMillis()), list))()
    }

    /** Adds one usage record; estimated counts are flagged so reports can tell them apart. */
    private suspend fun recordUsage(provider: Provider, model: String, usage: TokenUsage, estimated: Boolean) {
        val now = System.currentTimeMillis()
        // The day uses the default time zone; Locale.ROOT keeps ASCII digits.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(now))
        // Prices are per million tokens; cached prompt tokens are billed like the others.
        val cost = (usage.promptTokens * provider.inputPrice + usage.completionTokens * provider.outputPrice) / 1_000_000.0
        usageStore.add(
            UsageRecord(
                now,
                day,
                provider.id,
                provider.name,
                model,
                usage.promptTokens,
                usage.completionTokens,
                usage.cachedTokens,
                cost,
                conversation.value?.id.orEmpty(),
                estimated,
            )
        )
    }

    /** The request turns of one stored message: tool results follow the assistant turn that called them. */
    private fun toTurns(message: ChatMessage): List<ChatTurn> {
        val role = when (message.role) {
            Role.USER -> "user"
            Role.ASSISTANT -> "assistant"
            else -> "system"
        }
        // A reply still streaming (the one being made) or one that failed is not sent back.
        if (message.status == MessageStatus.STREAMING || message.status == MessageStatus.ERROR) return emptyList()
        val calls = message.toolCalls
        val turns = ArrayList<ChatTurn>(1 + calls.size)
        turns += ChatTurn(role, message.content, calls, "", 0)
        for (call in calls) {
            val result = call.result
            // Only calls with a result add a tool turn, and it is linked to the call by the call's
            // id.
            if (!result.isNullOrEmpty()) turns += ChatTurn("tool", result, emptyList<Any>(), call.id, 0)
        }
        return turns
    }

    /**
     * The first 16 of the UUID's 32 hex digits.
     */
    private fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(16)

    private fun titleFrom(text: String): String {
        val line = text.trim().lineSequence().firstOrNull().orEmpty()
        // Only the first line counts: a 25-character line becomes its first 20 characters plus
        // "…", and blank text gives an empty title.
        return if (line.length > 20) line.take(20) + "…" else line
    }
}

/** A notice for the user that is not a request failure (no provider, step limit, stall). */
class AgentNotice(message: String) : Exception(message)

/** The settings with [key] added to the tools that never ask. */
private fun AppSettings.withAutoApprovedTool(key: String): AppSettings =
    // Every flag bit but the one of autoApprovedTools keeps the current value.
    AppSettings.`copy$default`(
        this, null, null, null, false, 0f, null, 0, 0, false, false, false, false, false, false, null,
        autoApprovedTools + key, 0, false, null, false, false, false, false, 0, 0, false, null, null, null,
        null, false, null, 0x7FFFFFFF and 131072.inv(), 7,
    )
