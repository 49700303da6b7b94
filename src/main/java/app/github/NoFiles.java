package app.github;

/**
 * Packing outcome when the workspace holds no file to send; the command is then left as given.
 */
public final class NoFiles implements PackResult {
    /**
     * The only instance, since the constructor is private.
     */
    public static final NoFiles INSTANCE = new NoFiles();

    private NoFiles() {
    }

    @Override
    public String toString() {
        return "NoFiles";
    }
}
