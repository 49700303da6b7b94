package app.ui.agent;

/**
 * The share sheet was shown.
 */
public final class SuccessResult implements OpenResult {
    public static final SuccessResult INSTANCE = new SuccessResult();

    private SuccessResult() {
    }

    @Override
    public String toString() {
        return "Success";
    }
}
