/*
 * Callable object that sends the non-cloth rating event to the screen's view model when invoked.
 */
package com.zenvarel.app.page.review_write_act

class NonClothRatingReference(
  private val screen: ReviewWriteScreen
) : () -> Unit {
  override fun invoke() {
    screen.viewModel.sendEvent(ReviewWriteAction.RatingEvents.NonClothRatingEvent)
  }
}
