package app.product.filterui

import core.base.DeliveryEffectMarker

/**
 * [ScrollCommand] 스크롤 이동 커맨드
 */
sealed class ScrollCommand : DeliveryEffectMarker {
    /**
     * With no key given, this scrolls to the edition sticky header key.
     */
    data class ScrollToKey(
        val itemKey: String = "editionStickyHeader"
    ) : ScrollCommand()

    /**
     * Scrolls the product list back to its first item.
     */
    class ScrollToTop : ScrollCommand()
}
