package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's model providers, on 127.0.0.1, for tests and the start command.
 *
 * <p>It speaks two protocols on one port:
 * <ul>
 * <li>OpenAI-compatible (provider type OPENAI_COMPAT; base URL {@code http://127.0.0.1:<port>/v1},
 * the "/v1" is optional): {@code POST /chat/completions} (SSE when {@code "stream":true}, else one
 * JSON reply) and {@code GET /models}. Every call needs {@code Authorization: Bearer <apiKey>};
 * a wrong or missing key gets 401 with an OpenAI error body
 * {@code {"error":{"message","type":"invalid_request_error","code":"invalid_api_key"}}}.</li>
 * <li>DSH server (provider type DSH_SERVER; base URL {@code http://127.0.0.1:<port>}):
 * {@code POST /api/v1/devices/pair} ({@code {"code","device_name"}} → {@code {"token","expires_at",
 * "scopes"}}; the code is the one given at start, valid 10 minutes, reusable), and with
 * {@code Authorization: Bearer <device token>}: {@code GET /api/v1/health}, {@code GET /api/v1/models},
 * {@code GET /api/v1/sessions} (array), {@code POST /api/v1/sessions} ({@code {"model","title"}} →
 * session), {@code POST /api/v1/sessions/{id}/messages} ({@code {"content","system","model","stream"}}
 * → SSE of DSH events {@code {"type":"delta","delta"}}, {@code {"type":"title","title"}} (first
 * message of a session), {@code {"type":"usage","usage"}}, {@code {"type":"done"}}; or, not streamed,
 * one {@code {"type":"message","text","usage",...}}). Sessions keep their history in memory.</li>
 * </ul>
 *
 * <p>What it computes (no canned replies):
 * <ul>
 * <li>Text reply: {@code "echo: " + <last user message>}. Streamed in pieces of up to 3 tokens.</li>
 * <li>Tokens: a run of ASCII letters/digits is one token, every other non-space character is one
 * token. prompt_tokens = tokens of all message contents (plus tool-call names and arguments and the
 * system text); completion_tokens = tokens of the reply (reasoning, text, tool-call names and
 * arguments). Cached tokens = the tokens of the longest message prefix this server has already
 * seen in an earlier request (OpenAI) or of the session's earlier history (DSH); sent as
 * prompt_cache_hit_tokens and prompt_tokens_details.cached_tokens. Usage comes in the non-streamed
 * reply always, and in a streamed reply as a last chunk with empty choices only when
 * {@code stream_options.include_usage} is true.</li>
 * <li>max_tokens: a text reply longer than max_tokens is cut to that many tokens, finish_reason "length".</li>
 * <li>reasoning_effort present: a reasoning_content part naming the effort and the last message's
 * role and token count comes before the text.</li>
 * <li>Tool calls (OpenAI only). Each line of the last user message of the form
 * <pre>call &lt;tool_name&gt; &lt;json args&gt;</pre>
 * e.g. {@code call calculator {"expression":"1+2"}} becomes one tool call (several lines = several
 * calls, indices 0..n), provided the request's {@code tools} offer that name; args are sent as
 * written ("{}" when absent, not validated, so broken JSON can be tested) and streamed in fragments
 * after a first fragment carrying id and name; finish_reason "tool_calls". A name not offered gets
 * a text reply saying so. When the last messages are tool results, the reply is text with one line
 * per result: {@code <tool_name> returned: <content>}.</li>
 * <li>Checks as the real API does: assistant tool_calls must each be answered by a following tool
 * message and every tool message must answer such a call (else 400); stream_options needs
 * stream=true (else 400); with {@link #setRejectStreamOptions} any stream_options gets 400 (to test
 * the client's retry without it).</li>
 * </ul>
 */
public final class ProviderServer {
    private static final long PAIR_CODE_VALID_MS = TimeUnit.MINUTES.toMillis(10);
    private static final Pattern CALL_LINE = Pattern.compile("^\\s*call\\s+([A-Za-z0-9_.\\-]+)\\s*(.*?)\\s*$");

    private final String apiKey;
    private final String pairCode;
    private final long pairCodeExpiresAt;
    private HttpServer server;

    private volatile List<String> models = List.of("standin-chat", "standin-reasoner");
    private volatile boolean rejectStreamOptions;
    private volatile long chunkDelayMs;

    private final Set<String> seenPrefixes = ConcurrentHashMap.newKeySet();
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Object> chatRequests = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(1);

    /** One DSH session: its metadata and the turns sent to it. */
    private static final class Session {
        final String id;
        String title;
        final String workspace;
        long updatedAt;
        final List<String[]> turns = new ArrayList<>(); // {role, text}

        Session(String id, String title, String workspace) {
            this.id = id;
            this.title = title;
            this.workspace = workspace;
            this.updatedAt = System.currentTimeMillis();
        }

        Map<String, Object> toJson() {
            return StandinJson.obj("id", id, "title", title, "workspace", workspace, "updated_at", updatedAt);
        }
    }

    private ProviderServer(String apiKey, String pairCode) {
        this.apiKey = apiKey;
        this.pairCode = pairCode;
        this.pairCodeExpiresAt = System.currentTimeMillis() + PAIR_CODE_VALID_MS;
    }

    /**
     * Starts the server on 127.0.0.1:[port] (0 = a free port). [apiKey] is the only key the
     * OpenAI endpoints accept; [pairCode] is the DSH pairing code.
     */
    public static ProviderServer start(int port, String apiKey, String pairCode) {
        ProviderServer s = new ProviderServer(apiKey, pairCode);
        try {
            s.server = StandinHttp.serve(port, s::handle);
        } catch (IOException e) {
            throw new IllegalStateException("provider stand-in could not start: " + e, e);
        }
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for a DSH_SERVER provider. */
    public String baseUrl() {
        return StandinHttp.baseUrl(server);
    }

    /** Base URL for an OPENAI_COMPAT provider. */
    public String openAiBaseUrl() {
        return baseUrl() + "/v1";
    }

    public void stop() {
        StandinHttp.stop(server);
    }

    /** The model ids both /models endpoints list (default standin-chat, standin-reasoner). */
    public void setModels(String... ids) {
        models = List.of(ids);
    }

    /** When true, any request carrying stream_options gets HTTP 400 (servers that don't know it). */
    public void setRejectStreamOptions(boolean reject) {
        rejectStreamOptions = reject;
    }

    /** Pause between streamed chunks, so a client can watch or stop a stream (default 0). */
    public void setChunkDelayMillis(long ms) {
        chunkDelayMs = ms;
    }

    /** A DSH device token as pairing would issue it, for tests that skip pairing. */
    public String issueToken(String deviceName) {
        String token = "dsh_" + UUID.randomUUID().toString().replace("-", "");
        deviceTokens.put(token, deviceName);
        return token;
    }

    /** The parsed bodies of the chat/completions requests received so far, oldest first. */
    public List<Object> chatRequests() {
        return new ArrayList<>(chatRequests);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String key = args.length > 1 ? args[1] : "sk-standin";
        String code = args.length > 2 ? args[2] : "123456";
        ProviderServer s = start(port, key, code);
        System.out.println("ProviderServer port " + s.port() + " (OpenAI base " + s.openAiBaseUrl()
                + ", key " + key + "; DSH base " + s.baseUrl() + ", pairing code " + code + ")");
        Thread.currentThread().join();
    }

    // ─── Routing ────────────────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.startsWith("/api/v1/")) {
            handleDsh(ex, method, path.substring("/api/v1".length()));
            return;
        }
        if (path.startsWith("/v1/")) {
            path = path.substring(3);
        }
        if (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.equals("/chat/completions") || path.equals("/models")) {
            String key = StandinHttp.bearer(ex);
            if (key == null || key.isEmpty()) {
                oaiError(ex, 401, "You didn't provide an API key. Provide it in the Authorization header (Bearer).", "invalid_request_error", null);
                return;
            }
            if (!key.equals(apiKey)) {
                oaiError(ex, 401, "Incorrect API key provided: " + mask(key) + ".", "invalid_request_error", "invalid_api_key");
                return;
            }
            if (path.equals("/models") && method.equals("GET")) {
                List<Object> data = new ArrayList<>();
                for (String id : models) {
                    data.add(StandinJson.obj("id", id, "object", "model", "created", 1700000000L, "owned_by", "standin"));
                }
                StandinHttp.sendJson(ex, 200, StandinJson.obj("object", "list", "data", data));
                return;
            }
            if (path.equals("/chat/completions") && method.equals("POST")) {
                chatCompletions(ex);
                return;
            }
            oaiError(ex, 405, "Method " + method + " not allowed on " + path, "invalid_request_error", null);
            return;
        }
        oaiError(ex, 404, "Unknown request URL: " + method + " " + ex.getRequestURI().getPath(), "invalid_request_error", "unknown_url");
    }

    private static String mask(String key) {
        return key.length() <= 6 ? "***" : key.substring(0, 3) + "***" + key.substring(key.length() - 3);
    }

    private static void oaiError(HttpExchange ex, int code, String message, String type, String errCode) throws IOException {
        StandinHttp.sendJson(ex, code, StandinJson.obj("error",
                StandinJson.obj("message", message, "type", type, "param", null, "code", errCode)));
    }

    // ─── OpenAI chat/completions ───────────────────────────────────────────

    private void chatCompletions(HttpExchange ex) throws IOException {
        Object body;
        try {
            body = StandinJson.parse(StandinHttp.readBody(ex));
        } catch (IllegalArgumentException e) {
            oaiError(ex, 400, "We could not parse the JSON body of your request.", "invalid_request_error", null);
            return;
        }
        if (!(body instanceof Map)) {
            oaiError(ex, 400, "The request body must be a JSON object.", "invalid_request_error", null);
            return;
        }
        chatRequests.add(body);
        String model = StandinJson.str(body, "model");
        if (model == null || model.isBlank()) {
            oaiError(ex, 400, "you must provide a model parameter", "invalid_request_error", null);
            return;
        }
        List<Object> messages = StandinJson.list(body, "messages");
        if (messages.isEmpty()) {
            oaiError(ex, 400, "[] is too short - 'messages'", "invalid_request_error", null);
            return;
        }
        boolean stream = Boolean.TRUE.equals(StandinJson.get(body, "stream"));
        Object streamOptions = StandinJson.get(body, "stream_options");
        if (streamOptions != null && rejectStreamOptions) {
            oaiError(ex, 400, "Unrecognized request argument supplied: stream_options", "invalid_request_error", null);
            return;
        }
        if (streamOptions != null && !stream) {
            oaiError(ex, 400, "The 'stream_options' parameter is only allowed when 'stream' is enabled.", "invalid_request_error", null);
            return;
        }
        String problem = checkToolPairing(messages);
        if (problem != null) {
            oaiError(ex, 400, problem, "invalid_request_error", null);
            return;
        }
        boolean includeUsage = Boolean.TRUE.equals(StandinJson.get(streamOptions, "include_usage"));

        Reply reply = computeReply(body, messages);
        Map<String, Object> usage = usage(promptTokens(messages), reply.completionTokens(), cachedTokens(messages));
        String id = "chatcmpl-" + ids.getAndIncrement();
        long created = System.currentTimeMillis() / 1000;

        if (!stream) {
            Map<String, Object> message = StandinJson.obj("role", "assistant", "content", reply.text);
            if (reply.reasoning != null) {
                message.put("reasoning_content", reply.reasoning);
            }
            if (!reply.calls.isEmpty()) {
                List<Object> calls = new ArrayList<>();
                for (String[] c : reply.calls) {
                    calls.add(StandinJson.obj("id", c[0], "type", "function", "function",
                            StandinJson.obj("name", c[1], "arguments", c[2])));
                }
                message.put("tool_calls", calls);
            }
            StandinHttp.sendJson(ex, 200, StandinJson.obj("id", id, "object", "chat.completion", "created", created,
                    "model", model, "choices", List.of(StandinJson.obj("index", 0, "message", message,
                            "finish_reason", reply.finishReason)), "usage", usage));
            return;
        }

        OutputStream out = StandinHttp.startEventStream(ex);
        chunk(out, id, created, model, StandinJson.obj("role", "assistant", "content", ""), null);
        if (reply.reasoning != null) {
            for (String piece : pieces(reply.reasoning)) {
                chunk(out, id, created, model, StandinJson.obj("reasoning_content", piece), null);
            }
        }
        if (reply.text != null) {
            for (String piece : pieces(reply.text)) {
                chunk(out, id, created, model, StandinJson.obj("content", piece), null);
            }
        }
        for (int i = 0; i < reply.calls.size(); i++) {
            String[] c = reply.calls.get(i);
            chunk(out, id, created, model, StandinJson.obj("tool_calls", List.of(StandinJson.obj("index", i, "id", c[0],
                    "type", "function", "function", StandinJson.obj("name", c[1], "arguments", "")))), null);
            for (String piece : pieces(c[2])) {
                chunk(out, id, created, model, StandinJson.obj("tool_calls", List.of(StandinJson.obj("index", i,
                        "function", StandinJson.obj("arguments", piece)))), null);
            }
        }
        chunk(out, id, created, model, StandinJson.obj(), reply.finishReason);
        if (includeUsage) {
            StandinHttp.event(out, StandinJson.write(StandinJson.obj("id", id, "object", "chat.completion.chunk",
                    "created", created, "model", model, "choices", List.of(), "usage", usage)));
        }
        StandinHttp.event(out, "[DONE]");
    }

    private void chunk(OutputStream out, String id, long created, String model, Map<String, Object> delta, String finish) throws IOException {
        if (chunkDelayMs > 0) {
            try {
                Thread.sleep(chunkDelayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted", e);
            }
        }
        StandinHttp.event(out, StandinJson.write(StandinJson.obj("id", id, "object", "chat.completion.chunk",
                "created", created, "model", model, "choices",
                List.of(StandinJson.obj("index", 0, "delta", delta, "finish_reason", finish)))));
    }

    /** What the stand-in answers: optional reasoning, text (may be null) and tool calls {id, name, args}. */
    private static final class Reply {
        String reasoning;
        String text;
        final List<String[]> calls = new ArrayList<>();
        String finishReason = "stop";

        int completionTokens() {
            int n = countTokens(reasoning) + countTokens(text);
            for (String[] c : calls) {
                n += countTokens(c[1]) + countTokens(c[2]);
            }
            return n;
        }
    }

    private Reply computeReply(Object body, List<Object> messages) {
        Reply reply = new Reply();
        Object last = messages.get(messages.size() - 1);
        String lastRole = StandinJson.str(last, "role");

        String effort = StandinJson.str(body, "reasoning_effort");
        if (effort != null && !effort.isBlank()) {
            reply.reasoning = "(" + effort + ") the last message is from " + lastRole + " and has "
                    + countTokens(contentText(last)) + " tokens.";
        }

        if ("tool".equals(lastRole)) {
            // The trailing tool results answer the calls of the assistant message before them.
            int start = messages.size();
            while (start > 0 && "tool".equals(StandinJson.str(messages.get(start - 1), "role"))) {
                start--;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < messages.size(); i++) {
                Object m = messages.get(i);
                String callId = StandinJson.str(m, "tool_call_id");
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(toolNameOf(messages, start, callId)).append(" returned: ").append(contentText(m));
            }
            reply.text = sb.toString();
            return limit(reply, body);
        }

        String userText = "";
        for (int i = messages.size() - 1; i >= 0; i--) {
            if ("user".equals(StandinJson.str(messages.get(i), "role"))) {
                userText = contentText(messages.get(i));
                break;
            }
        }
        Set<String> offered = new HashSet<>();
        for (Object tool : StandinJson.list(body, "tools")) {
            String name = StandinJson.str(StandinJson.get(tool, "function"), "name");
            if (name != null) {
                offered.add(name);
            }
        }
        List<String> notOffered = new ArrayList<>();
        for (String line : userText.split("\n")) {
            Matcher m = CALL_LINE.matcher(line);
            if (!m.matches()) {
                continue;
            }
            String name = m.group(1);
            String args = m.group(2).isEmpty() ? "{}" : m.group(2);
            if (offered.contains(name)) {
                reply.calls.add(new String[]{"call_" + ids.getAndIncrement(), name, args});
            } else {
                notOffered.add(name);
            }
        }
        if (!notOffered.isEmpty()) {
            reply.text = "tool " + String.join(", ", notOffered) + " is not among the offered tools ("
                    + (offered.isEmpty() ? "none" : String.join(", ", new java.util.TreeSet<>(offered))) + ").";
        } else if (reply.calls.isEmpty()) {
            reply.text = "echo: " + userText;
        }
        if (!reply.calls.isEmpty()) {
            reply.finishReason = "tool_calls";
            return reply;
        }
        return limit(reply, body);
    }

    /** Cuts the text to max_tokens (when given) and marks the cut with finish_reason "length". */
    private static Reply limit(Reply reply, Object body) {
        Object max = StandinJson.get(body, "max_tokens");
        if (max instanceof Number && reply.text != null) {
            int limit = ((Number) max).intValue() - countTokens(reply.reasoning);
            List<Integer> ends = tokenEnds(reply.text);
            if (limit >= 0 && ends.size() > limit) {
                reply.text = limit == 0 ? "" : reply.text.substring(0, ends.get(limit - 1));
                reply.finishReason = "length";
            }
        }
        return reply;
    }

    /** The function name of the assistant tool call [callId] answered before index [before]. */
    private static String toolNameOf(List<Object> messages, int before, String callId) {
        for (int i = before - 1; i >= 0; i--) {
            for (Object call : StandinJson.list(messages.get(i), "tool_calls")) {
                if (callId != null && callId.equals(StandinJson.str(call, "id"))) {
                    return String.valueOf(StandinJson.str(StandinJson.get(call, "function"), "name"));
                }
            }
        }
        return "unknown tool";
    }

    /** Checks tool calls and results pair up as the OpenAI API requires; the error text, or null. */
    private static String checkToolPairing(List<Object> messages) {
        for (int i = 0; i < messages.size(); i++) {
            Object m = messages.get(i);
            String role = StandinJson.str(m, "role");
            if (role == null) {
                return "Missing required parameter: 'messages[" + i + "].role'.";
            }
            if ("assistant".equals(role) && !StandinJson.list(m, "tool_calls").isEmpty()) {
                Set<String> open = new java.util.LinkedHashSet<>();
                for (Object call : StandinJson.list(m, "tool_calls")) {
                    open.add(String.valueOf(StandinJson.str(call, "id")));
                }
                int j = i + 1;
                while (j < messages.size() && "tool".equals(StandinJson.str(messages.get(j), "role"))) {
                    open.remove(StandinJson.str(messages.get(j), "tool_call_id"));
                    j++;
                }
                if (!open.isEmpty()) {
                    return "An assistant message with 'tool_calls' must be followed by tool messages responding to each "
                            + "'tool_call_id'. The following tool_call_ids did not have response messages: " + String.join(", ", open);
                }
            }
            if ("tool".equals(role)) {
                String callId = StandinJson.str(m, "tool_call_id");
                boolean answered = false;
                for (int k = i - 1; k >= 0 && !answered; k--) {
                    String r = StandinJson.str(messages.get(k), "role");
                    if ("assistant".equals(r)) {
                        for (Object call : StandinJson.list(messages.get(k), "tool_calls")) {
                            answered |= callId != null && callId.equals(StandinJson.str(call, "id"));
                        }
                        break;
                    }
                    if (!"tool".equals(r)) {
                        break;
                    }
                }
                if (!answered) {
                    return "Invalid parameter: messages with role 'tool' must be a response to a preceeding message with 'tool_calls'.";
                }
            }
        }
        return null;
    }

    /** The text of a message's content: a string, or the text parts of a content array. */
    private static String contentText(Object message) {
        Object content = StandinJson.get(message, "content");
        if (content instanceof String) {
            return (String) content;
        }
        if (content instanceof List) {
            StringBuilder sb = new StringBuilder();
            for (Object part : (List<?>) content) {
                String t = StandinJson.str(part, "text");
                if (t != null) {
                    sb.append(t);
                }
            }
            return sb.toString();
        }
        return "";
    }

    private static int messageTokens(Object message) {
        int n = countTokens(contentText(message));
        for (Object call : StandinJson.list(message, "tool_calls")) {
            Object f = StandinJson.get(call, "function");
            n += countTokens(StandinJson.str(f, "name")) + countTokens(StandinJson.str(f, "arguments"));
        }
        return n;
    }

    private static int promptTokens(List<Object> messages) {
        int n = 0;
        for (Object m : messages) {
            n += messageTokens(m);
        }
        return n;
    }

    /** Tokens of the longest message prefix seen in an earlier request; records this request's prefixes. */
    private int cachedTokens(List<Object> messages) {
        int cached = 0;
        int running = 0;
        StringBuilder prefix = new StringBuilder();
        List<String> keys = new ArrayList<>();
        for (Object m : messages) {
            prefix.append(StandinJson.write(m)).append('\u0001');
            running += messageTokens(m);
            String key = prefix.toString();
            keys.add(key);
            if (seenPrefixes.contains(key)) {
                cached = running;
            }
        }
        seenPrefixes.addAll(keys);
        return cached;
    }

    private static Map<String, Object> usage(int prompt, int completion, int cached) {
        return StandinJson.obj("prompt_tokens", prompt, "completion_tokens", completion, "total_tokens", prompt + completion,
                "prompt_cache_hit_tokens", cached, "prompt_cache_miss_tokens", prompt - cached,
                "prompt_tokens_details", StandinJson.obj("cached_tokens", cached));
    }

    // ─── Tokens ─────────────────────────────────────────────────────────────

    /** End offsets of the tokens of [s]: ASCII letter/digit runs, else one token per character. */
    static List<Integer> tokenEnds(String s) {
        List<Integer> ends = new ArrayList<>();
        if (s == null) {
            return ends;
        }
        int i = 0;
        while (i < s.length()) {
            int cp = s.codePointAt(i);
            if (Character.isWhitespace(cp)) {
                i += Character.charCount(cp);
                continue;
            }
            if (cp < 128 && Character.isLetterOrDigit(cp)) {
                while (i < s.length() && s.charAt(i) < 128 && Character.isLetterOrDigit(s.charAt(i))) {
                    i++;
                }
            } else {
                i += Character.charCount(cp);
            }
            ends.add(i);
        }
        return ends;
    }

    static int countTokens(String s) {
        return tokenEnds(s).size();
    }

    /** [s] cut into stream pieces of up to 3 tokens each (whitespace goes with the piece before it). */
    static List<String> pieces(String s) {
        List<String> out = new ArrayList<>();
        List<Integer> ends = tokenEnds(s);
        int from = 0;
        for (int t = 2; t < ends.size(); t += 3) {
            out.add(s.substring(from, ends.get(t)));
            from = ends.get(t);
        }
        if (from < s.length()) {
            out.add(s.substring(from));
        }
        return out;
    }

    // ─── DSH server ─────────────────────────────────────────────────────────

    private static void dshError(HttpExchange ex, int code, String message) throws IOException {
        StandinHttp.sendJson(ex, code, StandinJson.obj("error", message));
    }

    private void handleDsh(HttpExchange ex, String method, String path) throws IOException {
        if (path.equals("/devices/pair")) {
            if (!method.equals("POST")) {
                dshError(ex, 405, "method not allowed");
                return;
            }
            Object body;
            try {
                body = StandinJson.parse(StandinHttp.readBody(ex));
            } catch (IllegalArgumentException e) {
                dshError(ex, 400, "请求不是合法 JSON");
                return;
            }
            String code = StandinJson.str(body, "code");
            if (code == null || code.isBlank()) {
                dshError(ex, 400, "缺少配对码");
                return;
            }
            if (!code.trim().equals(pairCode)) {
                dshError(ex, 400, "配对码无效");
                return;
            }
            if (System.currentTimeMillis() > pairCodeExpiresAt) {
                dshError(ex, 400, "配对码已过期");
                return;
            }
            String device = StandinJson.str(body, "device_name");
            String token = issueToken(device == null || device.isBlank() ? "unnamed device" : device);
            StandinHttp.sendJson(ex, 200, StandinJson.obj("token", token,
                    "expires_at", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30),
                    "scopes", List.of("chat", "models", "sessions")));
            return;
        }

        String token = StandinHttp.bearer(ex);
        if (token == null || !deviceTokens.containsKey(token)) {
            dshError(ex, 401, token == null ? "缺少设备令牌" : "设备令牌无效");
            return;
        }
        if (path.equals("/health") && method.equals("GET")) {
            StandinHttp.sendJson(ex, 200, StandinJson.obj("status", "ok", "sessions", sessions.size(),
                    "device", deviceTokens.get(token)));
        } else if (path.equals("/models") && method.equals("GET")) {
            List<Object> data = new ArrayList<>();
            for (String id : models) {
                data.add(StandinJson.obj("id", id));
            }
            StandinHttp.sendJson(ex, 200, StandinJson.obj("data", data));
        } else if (path.equals("/sessions") && method.equals("GET")) {
            List<Session> list;
            synchronized (sessions) {
                list = new ArrayList<>(sessions.values());
            }
            list.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
            List<Object> out = new ArrayList<>();
            for (Session s : list) {
                out.add(s.toJson());
            }
            StandinHttp.sendJson(ex, 200, out);
        } else if (path.equals("/sessions") && method.equals("POST")) {
            Object body;
            try {
                String text = StandinHttp.readBody(ex);
                body = text.isBlank() ? StandinJson.obj() : StandinJson.parse(text);
            } catch (IllegalArgumentException e) {
                dshError(ex, 400, "请求不是合法 JSON");
                return;
            }
            String title = StandinJson.str(body, "title");
            Session s = new Session("s" + ids.getAndIncrement(), title == null ? "" : title, deviceTokens.get(token));
            sessions.put(s.id, s);
            StandinHttp.sendJson(ex, 201, s.toJson());
        } else if (path.startsWith("/sessions/") && path.endsWith("/messages") && method.equals("POST")) {
            String id = path.substring("/sessions/".length(), path.length() - "/messages".length());
            Session s = sessions.get(id);
            if (s == null) {
                dshError(ex, 404, "会话不存在：" + id);
                return;
            }
            sendToSession(ex, s);
        } else {
            dshError(ex, 404, "未知接口：" + method + " /api/v1" + path);
        }
    }

    private void sendToSession(HttpExchange ex, Session s) throws IOException {
        Object body;
        try {
            body = StandinJson.parse(StandinHttp.readBody(ex));
        } catch (IllegalArgumentException e) {
            dshError(ex, 400, "请求不是合法 JSON");
            return;
        }
        String content = StandinJson.str(body, "content");
        if (content == null || content.isBlank()) {
            dshError(ex, 400, "content 不能为空");
            return;
        }
        boolean stream = Boolean.TRUE.equals(StandinJson.get(body, "stream"));
        String system = StandinJson.str(body, "system");
        String reply = "echo: " + content;
        String newTitle = null;
        int prompt;
        int cached = 0;
        synchronized (s) {
            for (String[] turn : s.turns) {
                cached += countTokens(turn[1]);
            }
            s.turns.add(new String[]{"user", content});
            s.turns.add(new String[]{"assistant", reply});
            s.updatedAt = System.currentTimeMillis();
            if (s.title.isBlank()) {
                String firstLine = content.strip().split("\n")[0];
                s.title = firstLine.codePointCount(0, firstLine.length()) > 20
                        ? firstLine.substring(0, firstLine.offsetByCodePoints(0, 20)) : firstLine;
                newTitle = s.title;
            }
        }
        prompt = countTokens(system) + cached + countTokens(content);
        Map<String, Object> usage = usage(prompt, countTokens(reply), cached);

        if (!stream) {
            Map<String, Object> out = StandinJson.obj("type", "message", "text", reply, "session_id", s.id, "usage", usage);
            if (newTitle != null) {
                out.put("title", newTitle);
            }
            StandinHttp.sendJson(ex, 200, out);
            return;
        }
        OutputStream out = StandinHttp.startEventStream(ex);
        for (String piece : pieces(reply)) {
            if (chunkDelayMs > 0) {
                try {
                    Thread.sleep(chunkDelayMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            StandinHttp.event(out, StandinJson.write(StandinJson.obj("type", "delta", "delta", piece)));
        }
        if (newTitle != null) {
            StandinHttp.event(out, StandinJson.write(StandinJson.obj("type", "title", "title", newTitle)));
        }
        StandinHttp.event(out, StandinJson.write(StandinJson.obj("type", "usage", "usage", usage)));
        StandinHttp.event(out, StandinJson.write(StandinJson.obj("type", "done")));
    }
}
