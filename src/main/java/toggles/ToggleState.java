package toggles;

/**
 * A switch's on/off state that a settings callback sets.
 */
public final class ToggleState {
    /**
     * Starts false until a callback sets it.
     */
    public boolean enabled;
}
