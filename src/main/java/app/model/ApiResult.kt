package app.model

import app.error.ErrorMapper

/**
 * Error extends ApiResult<Nothing>, so covariance lets it stand for any ApiResult<T>.
 */
sealed class ApiResult<out T> {

    data class Success<T>(val data: T) : ApiResult<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    data class Error(
        val exception: Exception? = null,
        val meta: ErrorDetail? = null,
        val code: String? = null,
        val message: String? = null,
        val data: Any? = null,
        val type: Int = 4
    ) : ApiResult<Nothing>() {

        /** The [type] values that the base view model handles itself. */
        object Type {
            const val AUTHENTICATION = ErrorType.Auth
            const val MAINTENANCE = ErrorType.Maintenance
        }

        /**
         * Falls back to the mapper's message for code -1 when message is null.
         */
        val displayMessage: String
            get() = message ?: ErrorMapper.message(code = -1, customMessage = null)

        override fun toString(): String {
            // The error type is printed by its label rather than its numeric value
            return "Error(exception=$exception, meta=$meta, code=$code, message=$message, data=$data, type=${ErrorType.label(type)})"
        }
    }
}
