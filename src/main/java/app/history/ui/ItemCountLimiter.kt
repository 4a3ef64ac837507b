package app.history.ui

import app.model.response.BannerData

/**
 * With one or two items, the pager has exactly that many pages.
 */
class ItemCountLimiter(private val items: List<BannerData>) : () -> Int {
    override operator fun invoke(): Int {
        // More than two items make the pager loop practically without end.
        val count = if (items.size <= 2) items.size else Int.MAX_VALUE
        return count
    }
}
