package theme;

/**
 * Shared sizes of the settings screens, in dp.
 */
public final class Dimens {
    /** Corner radius of small tappable rows (option rows of the ask-user card). */
    public static final float cornerSmall = 8.0F;

    /**
     * Private, so no instances exist and only the constants are used.
     */
    private Dimens() {
    }
}
