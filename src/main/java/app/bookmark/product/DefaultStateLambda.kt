/*
 * Supplier that always returns BookmarkProductStates.InitialState as the default.
 */
package app.bookmark.product

object DefaultStateLambda : () -> BookmarkProductStates {
    override fun invoke(): BookmarkProductStates = BookmarkProductStates.InitialState
}
