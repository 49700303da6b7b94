package app.agent.tool

import com.jalraren.domain.agent.TodoItem
import com.jalraren.domain.agent.TodoStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.withLock

/**
 * Stores [todos] under [key], or drops the key when the list is empty, then saves the result.
 */
@Suppress("UNCHECKED_CAST")
suspend fun TodoStore.UpdateEntryTask(todos: ArrayList<TodoItem>, key: String) {
    // The lock covers load, update and save, so concurrent calls cannot overwrite each other.
    lock.withLock {
        TodoStore.ensureLoaded(this)
        val flow = state as MutableStateFlow<Map<String, List<TodoItem>>>
        val map = LinkedHashMap(flow.value).apply {
            // An empty list removes the key rather than storing an empty entry.
            if (todos.isEmpty()) remove(key) else put(key, todos)
        }
        flow.value = map
        TodoStore.persist(this, map)
    }
}
