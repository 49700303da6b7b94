/*
 * The two levels an Issue can have; render labels ERROR as an error and WARNING as a warning.
 */
package app.build;

public enum Severity {
    ERROR,
    WARNING
}
