package session

import java.util.concurrent.ConcurrentHashMap

/**
 * The in-memory values of the current session; logout clears them (SessionStore.Scope.Holder.instance).
 */
class SessionStore {
    private val values = ConcurrentHashMap<String, Any>()

    fun clear() {
        values.clear()
    }

    class Scope {
        object Holder {
            val instance = SessionStore()
        }
    }
}
