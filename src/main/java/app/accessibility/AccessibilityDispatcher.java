package app.accessibility;

// Stands for androidx.compose.ui.semantics.SemanticsPropertyReceiver (set(key, value)), typed to the own key.
public interface AccessibilityDispatcher {
    /**
     * One call sets one key; the value arrives untyped as Object.
     */
    void handle(AccessibilityKey key, Object value);
}
