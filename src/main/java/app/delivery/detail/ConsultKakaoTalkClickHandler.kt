/*
 * Click callback that sends the consult-KakaoTalk click event to the screen's view model.
 */
package app.delivery.detail

class ConsultKakaoTalkClickHandler(
    private val screen: DeliveryDetailScreen
) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(DeliveryDetailContract.Event.ConsultKakaoTalkClick)
    }
}
