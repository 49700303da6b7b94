package app.github;

/**
 * Outcome of WorkspacePacker.packWorkspace: Ok, TooLarge, Failed, or NoFiles when there was
 * nothing to pack.
 */
public interface PackResult {
}
