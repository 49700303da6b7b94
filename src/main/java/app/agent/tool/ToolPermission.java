package app.agent.tool;

/**
 * Permission tier a tool requires, with its display label.
 */
public enum ToolPermission {
    /**
     * Each label is the display text shown for its tier.
     */
    READ_ONLY("只读"),
    WRITE("写操作"),
    NETWORK("联网");

    public final String label;

    ToolPermission(String label) {
        this.label = label;
    }
}
