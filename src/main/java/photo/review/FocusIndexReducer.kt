/*
 * Reducer that ignores the current index and yields focusIndex, which may be null.
 */
package photo.review

class FocusIndexReducer(val focusIndex: Int?) : (Int) -> Int? {
    override fun invoke(state: Int): Int? = focusIndex }
