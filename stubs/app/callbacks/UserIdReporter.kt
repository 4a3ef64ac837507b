// Stand-in: the crash reporter's user id (the crash reporting SDK is not part of this build).
// It keeps the id it is given, so the signed-in member can still be read back.
package app.callbacks

class UserIdReporter private constructor() {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val instance = UserIdReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
