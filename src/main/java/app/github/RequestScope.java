/*
 * Kind of GitHub resource a request targets; ErrorMessages switches on these ordinals, so their
 * order matters.
 */
package app.github;

public enum RequestScope {
    REPO,
    CONTENTS,
    WORKFLOW,
    RUN
}
