package target

/**
 * Which store a store page opens (StoreDetailFragment.actionWithTarget).
 */
sealed class StoreTarget {
    data class Id(val storeId: String) : StoreTarget()
}
