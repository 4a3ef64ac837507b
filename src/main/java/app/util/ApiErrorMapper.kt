package app.util

import app.error.ErrorInfo
import app.error.toErrorInfo
import app.model.ApiResult

/** Reads an error answer's code and message. */
object ApiErrorMapper {
    fun from(error: ApiResult.Error): ErrorInfo = error.toErrorInfo()
}
