/*
 * Turns the screen's scroll-to-top handler into a plain click callback.
 */
package core.base

class ScrollTopClickAction(
    private val screen: BaseComposeScreen,
) : () -> Unit {
    override fun invoke() {
        screen.onClickScrollTop()
    }
}
