/*
 * Exposes a URL fetch tool to the agent. The static schema describes url, method, body, content
 * type, headers, a max_chars limit and a format mode, and summarize gives a one-line method and
 * URL. execute hands the raw argument object to HttpFetchTask on the IO dispatcher, which performs
 * the request and builds the ToolResult. withContext suspends the caller until that task returns.
 */
package app.tools;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.JsonArgs;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.JsonObject;

/**
 * 把一个 URL 的内容抓回来给 LLM 看。
 *
 * web_search 只管"搜到的东西"，http_fetch 让 LLM 真正"读"具体 URL。
 */
public final class HttpFetchTool2 implements Tool {

    public static final HttpFetchTool2 INSTANCE = new HttpFetchTool2();
    /**
     * getPermission returns this NETWORK level for every call.
     */
    public static final ToolPermission category = ToolPermission.NETWORK;

    @Override public String getName() { return "http_fetch"; }

    // enum 让 LLM 在 method / format 上精确选值；headers 用于传自定义请求头。
    public static final JsonObject schema = SchemaBuilders.objectSchema(
        MapsKt.mapOf(
            new Pair<>("url", SchemaBuilders.stringSchema("", null)),
            new Pair<>("method", SchemaBuilders.stringSchema("", CollectionsKt.listOf(new String[]{"GET", "POST"}))),
            new Pair<>("body", SchemaBuilders.stringSchema("POST 的请求体，通常是 JSON 字符串", null)),
            new Pair<>("content_type", SchemaBuilders.stringSchema("POST 的 Content-Type，默认 application/json", null)),
            new Pair<>("headers", SchemaBuilders.mapSchema("自定义请求头（键值对，值必须是字符串）。可覆盖默认的 User-Agent / Accept；Host、Content-Length、Connection 等由传输层管理的头会被忽略")),
            new Pair<>("max_chars", SchemaBuilders.integerSchema("最多返回多少字符，默认 4000，上限 16000", 200, 16000)),
            new Pair<>("format", SchemaBuilders.stringSchema("auto=网页转纯文本、JSON 原样（默认）；raw=原样返回不转换", CollectionsKt.listOf(new String[]{"auto", "raw"})))
        ),
        CollectionsKt.listOf("url")
    );

    /**
     * The model reads this text when choosing a tool. The http/https limit and the advice to use
     * web_search therefore guide the model; they are not checked in this class.
     */
    @Override
    public String getDescription() {
        return "抓取一个 URL 的内容。返回网页时会**自动转成纯文本**（去掉标签/脚本/样式），"
            + "所以很适合读文章、查文档、调返回 JSON 的公开 API。"
            + "支持 GET 与 POST（POST 可带 body）。"
            + "只支持 http/https。"
            + "需要登录态、Referer、特定 User-Agent 或 API Key 时，"
            + "用 headers 传自定义请求头（键值对，例如 {\"Authorization\":\"Bearer xxx\",\"Referer\":\"https://example.com\"}）。"
            + "要搜索（不知道具体网址）请用 web_search。";
    }

    // 摘要形如 "GET https://example.com/x"，缺省 method 为 GET。
    @Override
    public String summarize(JsonObject p) {
        // A missing url shows as an empty string, and an absent method shows as GET.
        String method = JsonArgs.stringArg(p, "method");
        if (method == null) method = "GET";
        String url = JsonArgs.stringArg(p, "url");
        return method + " " + (url != null ? url : "");
    }

    @Override
    public ToolPermission getPermission() { return category; }

    @Override
    public JsonObject getSchema() { return schema; }

    @Override
    public Object execute(JsonObject args, AgentContext ctx, Continuation<? super ToolResult> $cont) {
        // Only args reaches HttpFetchTask; ctx is not passed on. withContext runs the task on
        // Dispatchers.IO and delivers its ToolResult through $cont.
        return BuildersKt.withContext(Dispatchers.getIO(), new HttpFetchTask(args, null), $cont);
    }
}
