package app.ui.agent;

/**
 * Outcome of opening or sharing a workspace file: SuccessResult or FailResult with the reason.
 */
public interface OpenResult {
}
