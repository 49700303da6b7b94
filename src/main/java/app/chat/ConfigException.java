package app.chat;

/**
 * Configuration failure; getTitle maps it to its own title.
 */
public final class ConfigException extends ApiException {
    public ConfigException(String message, String detail) {
        super(message, detail);
    }

}
