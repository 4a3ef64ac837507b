package app.event

import product.analytics.StoreEventLogger

sealed class StoreEvent {

    /**
     * The actionType default is the same "페이지 이동" as in GoToProductActionTypeEvent.
     */
    data class SendStoreImpressionEvent(
        val amplitudeStoreReferral: StoreEventLogger.StoreTrackingData,
        val actionType: String = "페이지 이동"
    ) : StoreEvent()

    data class GoToStoreSellerListEvent(val keyword: String) : StoreEvent()
    data class GoToStoreAmplitudeEvent(val builder: StoreEventLogger.StoreTrackingData) : StoreEvent()
    /**
     * Carries the same tracking data as GoToStoreAmplitudeEvent, plus an explicit
     * isNewProductEnter flag.
     */
    data class GoToStoreIsNewProductEnterEvent(val builder: StoreEventLogger.StoreTrackingData, val isNewProductEnter: Boolean) : StoreEvent()

    companion object {
        /** A store's row was tapped: that store's page opens, with its referral. */
        fun SellerClicked(builder: StoreEventLogger.StoreTrackingData) = GoToStoreAmplitudeEvent(builder)

        /** A store card's description was opened ("더보기"): logged as the store's action. */
        fun ExpandDescription(builder: StoreEventLogger.StoreTrackingData) = SendStoreImpressionEvent(builder, "더보기")

        /** A store card was tapped: that store's page opens, with its referral. */
        fun ClickStore(builder: StoreEventLogger.StoreTrackingData) = GoToStoreAmplitudeEvent(builder)
    }
}
