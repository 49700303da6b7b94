/*
 * Marker subtype of PromptStrategy with no added members, implemented by the round-classifying
 * strategy.
 */
package app.plugin;

public interface ClassifiedStrategy extends PromptStrategy {
}
