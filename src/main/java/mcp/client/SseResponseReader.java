/*
 * Reads the reply to one JSON-RPC request from an HTTP response, given as body and content type.
 * For an event stream it scans up to 200 events for the message whose id equals the stored request
 * id. For any other content type it parses the whole body as a single message. Every error is
 * rethrown unchanged.
 */
package mcp.client;

import app.web.Event;
import app.web.SseReader;
import kotlin.text.StringsKt;
import okio.BufferedSource;

import kotlin.jvm.functions.Function2;

public final class SseResponseReader implements Function2 {
    public final McpHttpClient this$0;
    public final long $requestId;

    public SseResponseReader(McpHttpClient mcpHttpClient, long requestId) {
        this.this$0 = mcpHttpClient;
        this.$requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JsonRpcResponse parse;
            JsonRpcResponse message;
            BufferedSource body = (BufferedSource) obj;
            // The content type match ignores case, so "Text/Event-Stream; charset=utf-8" takes the
            // streaming branch.
            if (StringsKt.startsWith((String) obj2, "text/event-stream", true)) {
                this.this$0.getClass();
                SseReader channelSource = new SseReader(body);
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    // The count is checked before each read, so at most 200 events are read and
                    // the next pass throws instead.
                    if (i < 200) {
                        Event event = channelSource.next();
                        // A null event means the stream ended before the matching reply arrived.
                        if (event == null) {
                            throw new ToolCallException("连接已关闭，没等到响应");
                        }
                        String str = event.data;
                        // Events are skipped when their data is blank or unparseable, or when the
                        // message carries a method, as server requests and notifications do. A
                        // response with a different id or no id is skipped too.
                        if (!StringsKt.isBlank(str) && (message = JsonRpcMessageKt.parse(str)) != null && message.method == null) {
                            Long l = message.id;
                            if (l != null && l.longValue() == this.$requestId) {
                                return message;
                            }
                        }
                        i = i2;
                    } else {
                        throw new ToolCallException("server 发了太多无关消息，放弃等待");
                    }
                }
            } else {
                // The non-streaming body is parsed without any id check; an unparseable body
                // throws with its first 200 characters.
                String text = body.readUtf8();
                parse = JsonRpcMessageKt.parse(text);
                if (parse == null) {
                    throw new ToolCallException("无法解析响应：".concat(StringsKt.take(text, 200)));
                }
            }
            return parse;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions through Function2.invoke, which declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
