package app.bookmark.product

/** The liked-products page's load state; the page starts in [InitialState] (DefaultStateLambda). */
sealed class BookmarkProductStates {
    object InitialState : BookmarkProductStates()
}
