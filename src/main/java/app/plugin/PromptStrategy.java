/*
 * Contract for a strategy with a name and a token-saver flag.
 */
package app.plugin;

public interface PromptStrategy {
    String getName();

    boolean isTokenSaver();
}
