/*
 * Binds a message, a count and a flag to a screen, so that a later call with no arguments shows
 * its empty message.
 */
package app.review3

class ShowEmptyMessageContent(private val screen: ProductReviewScreen,
                              private val message: String,
                              private val count: Int,
                              private val flag: Boolean) : () -> Unit {

    override fun invoke() {
        screen.ShowEmptyMessage(message, count, flag)
    }
}
