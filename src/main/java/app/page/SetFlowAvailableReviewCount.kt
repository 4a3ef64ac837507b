/*
 * Stores the count in the view model field first, then emits it on the flow.
 */
package app.page

class SetFlowAvailableReviewCount(
    private val viewModel: MainViewModel,
    private val count: Int,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            availableReviewCountValue = count
            availableReviewCountFlow.emit(count)
        }
    }
}
