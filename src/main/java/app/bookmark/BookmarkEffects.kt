package app.bookmark

import core.base.DeliveryEffectMarker

/**
 * What the bookmark tab's view model hands its screen: a fragment event that opens a page, with
 * the event's data.
 */
sealed class BookmarkProductState : DeliveryEffectMarker {
    data class OpenEvent(val data: Any?) : BookmarkProductState()
}

/**
 * The names of the fragment events the bookmark tab answers.
 */
object BookmarkDirections {
    /** A liked product was tapped: its detail page opens. */
    const val ACTION_BOOKMARK_TO_PRODUCTDETAIL = "action_bookmark_to_productDetail"
}

/** The bookmark pager's own effects: show the page at [ScrollTo.index]. */
sealed class BookmarkEffect : BookmarkProductState() {
    data class ScrollTo(val index: Int) : BookmarkEffect()
}

/** The selected tab, as the pager told it (Presenter.updateState). */
val BookmarkViewModel.currentTabIndex: Int get() = state

/** Back on a later tab: the pager returns to the first one. */
fun BookmarkViewModel.moveToFirstTab() {
    updateState(0)
    sendEffect(BookmarkEffect.ScrollTo(0))
}
