/*
 * Reducer that ignores the current state and always yields the fixed isDismiss value.
 */
package photo.review

class DismissReducer(val isDismiss: Boolean) : (Boolean) -> Boolean {
    override fun invoke(state: Boolean): Boolean = isDismiss
}
