/*
 * Callable object that runs the screen's back-press handling when invoked as a no-argument
 * function.
 */
package com.zenvarel.app.page.review_write_act

class OnBackPressedReference(
    private val screen: ReviewWriteScreen
) : () -> Unit {
  override fun invoke() {
    screen.onBackPressedEvent()
  }
}
