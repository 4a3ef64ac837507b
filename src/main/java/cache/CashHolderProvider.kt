package cache

/**
 * Keys of the measurements a screen keeps across rebinds. The event page keeps its web view's
 * content height under WEB_VIEW_CONTENT_HEIGHT.
 */
enum class CashHolderKey {
    WEB_VIEW_CONTENT_HEIGHT,
}

/**
 * Keeps measured view values across rebinds, so a recycled row is laid out at its last known
 * height before its content loads again. The event web view stores its content height here
 * (update) and the event row reads it back (viewHeight) on bind.
 */
interface CashHolderProvider {
    val contentHeights: HashMap<CashHolderKey, Any>

    /** The key this holder keeps its height under. */
    val INITIALIZE_CONTENT_HEIGHT: Any

    fun value(): Int? = contentHeights[INITIALIZE_CONTENT_HEIGHT as CashHolderKey] as? Int

    fun update(height: Int) {
        contentHeights[INITIALIZE_CONTENT_HEIGHT as CashHolderKey] = height
    }

    val viewHeight: Int? get() = value()
}
