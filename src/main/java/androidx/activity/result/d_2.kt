package androidx.activity.result

/**
 * The app's link-type code helper that R8 merged into this package: l(type) is the code that the
 * click handlers (OrderCallback.onOrderFailed) take for a normalized link type, which is the type itself.
 */
object d_2 {
    fun l(type: String): String = type
}
