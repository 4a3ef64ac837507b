package app.model

/**
 * The kinds of [ApiResult.Error.type]: 1 an authentication error (forced logout), 2 maintenance,
 * 3 an error with a detail body, 4 any other error.
 */
object ErrorType {
    const val Auth = 1
    const val Maintenance = 2
    const val Validate = 3
    const val General = 4

    fun label(type: Int): String = when (type) {
        Auth -> "Auth"
        Maintenance -> "Maintenance"
        Validate -> "Validate"
        else -> "General"
    }
}
