/*
 * Saves the point in the view model, then emits it on pointFlow.
 */
package app.page

class SetFlowPoint(
    private val viewModel: MainViewModel,
    private val point: Long,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            pointValue = point
            pointFlow.emit(point)
        }
    }
}
