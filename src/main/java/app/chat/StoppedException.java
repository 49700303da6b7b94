/*
 * Signals that a request was stopped; Stopped is a shared ready-made instance.
 */
package app.chat;

public final class StoppedException extends ApiException {
    /**
     * Its message equals its title, so getDisplayMessage shows only the title.
     */
    public static final StoppedException Stopped = new StoppedException("已停止", null);

    public StoppedException(String message, String detail) {
        super(message, detail);
    }

}
