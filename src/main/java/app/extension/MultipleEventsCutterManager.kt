package app.extension

/**
 * Hands a click to [MultipleEventsCutter], which runs it unless another came within its interval.
 */
interface MultipleEventsCutterManager {
    fun processEvent(event: () -> Unit)
}
