package app.error

import app.model.ApiResult

/** An error answer's code as a number (0 when the call failed before an answer) and its message. */
class ErrorInfo(val statusCode: Int, val message: String)

/** The code and message of this error answer. */
fun ApiResult.Error.toErrorInfo() = ErrorInfo(code?.toIntOrNull() ?: 0, displayMessage)
