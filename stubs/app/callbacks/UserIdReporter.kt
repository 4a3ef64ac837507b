package app.callbacks

/**
 * Stand-in for the crash reporter's user id (Firebase Crashlytics' setUserId; the crash reporter is
 * not in this build): keeps the id the app reports for the signed-in member.
 */
class UserIdReporter private constructor() {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val instance = UserIdReporter()

        @JvmStatic
        fun getInstance(): UserIdReporter = instance
    }
}
