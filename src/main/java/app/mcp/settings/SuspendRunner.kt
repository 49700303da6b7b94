/*
 * Creates a new ShellEnv and returns its checkShell result, untyped.
 */
package app.mcp.settings

import app.exec.ShellEnv

internal suspend fun suspendRunner(): Any? = ShellEnv().checkShell()
