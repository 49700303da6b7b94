/*
 * Wraps an I/O failure. The message is the cause's simple class name and message, and the detail
 * is a fixed connectivity hint.
 */
package app.chat;


public final class NetworkException extends ApiException {
    public NetworkException(Throwable cause) {
        super(cause.getClass().getSimpleName() + ": " + (cause.getMessage() == null ? "无详细信息" : cause.getMessage()), "检查手表 Wi-Fi / 代理；若已联网，可能是地址用了明文 HTTP 被系统拦截。熄屏失败请打开「后台保持连接」");
    }

}
