/*
 * Page-navigation events form a closed sealed hierarchy, so a `when` over PageEvent can be
 * exhaustive; thirteen are payload-free singleton objects and three data classes carry the
 * target's identifiers.
 */
package app.event

@Suppress("DataClassPrivateConstructor")
sealed class PageEvent {
    object EmptyEventA : PageEvent()

    data class GoToCartEvent(val clickName: String? = null) : PageEvent()

    object EmptyEventC : PageEvent()
    object EmptyEventD : PageEvent()
    object EmptyEventE : PageEvent()
    object EmptyEventF : PageEvent()
    object EmptyEventG : PageEvent()
    object EmptyEventH : PageEvent()

    /**
     * Because the defaulted pageName comes before the required statusGroup, a call giving only the
     * status group must name it, as statusGroup = ...
     */
    data class GoToOrderStateEvent(val pageName: PageName = PageName.ORDER_STATUS, val statusGroup: String) : PageEvent()

    object EmptyEventJ : PageEvent()
    object EmptyEventK : PageEvent()
    object EmptyEventL : PageEvent()
    object EmptyEventM : PageEvent()
    object EmptyEventN : PageEvent()

    data class GotoOrderDetailEvent(val checkoutId: String, val isFromApp: Boolean = true) : PageEvent()

    object EmptyEventP : PageEvent()
}
