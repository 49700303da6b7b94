package app.agent.tool

import com.jalraren.domain.agent.TodoStore
import kotlinx.coroutines.sync.withLock

/**
 * Stores [todos] under [key], or drops the key when the list is empty, then saves the result.
 */
suspend fun TodoStore.UpdateEntryTask(todos: ArrayList<Todo>, key: String) {
    // The lock covers load, update and save, so concurrent calls cannot overwrite each other.
    mutex.withLock {
        ensureLoaded()
        val map = state.value.toMutableMap().apply {
            // An empty list removes the key rather than storing an empty entry.
            if (todos.isEmpty()) remove(key) else put(key, todos)
        }
        state.value = map
        persist(map)
    }
}
