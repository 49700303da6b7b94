/*
 * FengshenStrategy maps ordinal 0 to SPEC and 1 to REACT, so constant order matters.
 */
package app.plugin;

public enum TaskKind {
    SPEC,
    REACT;

    TaskKind() {
    }
}
