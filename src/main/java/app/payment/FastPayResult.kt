package app.payment

import java.io.Serializable

/**
 * The pay page's answer to the app (the JSON its script hands to eventJavaScriptHandler): a result
 * code, a message to show, and the path to continue at.
 */
class FastPayResult(
    private val code: String? = null,
    private val message: String? = null,
    private val returnUrl: String? = null,
) : Serializable {
    fun code() = code

    fun message() = message

    fun returnUrl() = returnUrl
}
