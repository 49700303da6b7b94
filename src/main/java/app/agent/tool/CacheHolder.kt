package app.agent.tool

/**
 * Holder for the hook that puts a [PendingQuestion] to the user, if any.
 */
class CacheHolder {
    /**
     * volatile so every thread sees the latest hook; null when no UI can take a question. The
     * hook suspends until the user answers and returns null when the question was dismissed.
     */
    @Volatile
    @JvmField
    var askQuestion: (suspend (PendingQuestion) -> String?)? = null
}
