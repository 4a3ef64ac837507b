package product.analytics

import app.tracking.PageInfo

/**
 * Store events: what a store tap carries to the store page it opens.
 */
class StoreEventLogger {

    /**
     * The store that was tapped and where: the screen and section it was listed in, its position
     * there, and the page the user came from.
     */
    class StoreTrackingData(val sellerId: String) {
        var name: String? = null
        var type: String? = null
        var isPartner: Boolean? = null
        var isChecked: Boolean = false
        var entryPoint: PageInfo? = null
        var screenType: String? = null
        var sectionName: String? = null
        var position: Int? = null
    }
}
