/*
 * Helpers for classifying tool calls: a fixed set of cloud tool names, and a key that marks
 * run_script calls in shell.
 */
package app.agent.tool;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonObject;

/**
 * Tool 名称工具集。
 */
public abstract class ToolNames {
    /**
     * Kotlin setOf gives a read-only set of the two names.
     */
    public static final Set cloudToolNames = SetsKt.setOf(new String[]{"cloud_build", "cloud_job"});

    /** Returns "run_script:shell" for a shell script run, otherwise null. */
    public static String toolKey(JsonObject parsed, String toolName) {
        // A missing language counts as shell, so run_script with no language also gets the key.
        if (toolName.equals("run_script") && getLanguage(parsed).equals("shell")) {
            return "run_script:shell";
        }
        return null;
    }

    /** Trimmed, lower-cased "language" argument; "shell" when it is missing. */
    public static String getLanguage(JsonObject args) {
        // Other values are trimmed and lower-cased, so " Shell " matches shell.
        String raw = JsonArgs.stringArg(args, "language");
        if (raw != null) {
            String trimmed = StringsKt.trim((CharSequence) raw).toString();
            if (trimmed != null) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                return lowerCase;
            }
        }
        return "shell";
    }
}
