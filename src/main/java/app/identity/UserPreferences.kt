package app.identity

import app.dao.DatabaseComponent

/** The member state kept under "state" in the session store (a profile edit sets USER, a verification VERIFIED). */
class UserPreferences(private val component: DatabaseComponent) {
    var userState: UserStateType
        get() = component.repository.sharedPreferences.getInt("state", 0).let { v -> UserStateType.values().first { it.value == v } }
        set(value) {
            component.repository.sharedPreferences.edit().putInt("state", value.value).apply()
        }
}

fun DatabaseComponent.userPreferences() = UserPreferences(this)
