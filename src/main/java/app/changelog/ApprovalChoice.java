/*
 * Four constants whose declaration order fixes their ordinal values, zero through three.
 */
package app.changelog;

/**
 * 一次工具调用审批的结果。
 */
public enum ApprovalChoice {
    ALLOW_ONCE,
    ALLOW_ALWAYS,
    ALLOW_SESSION,
    DENY,
}
