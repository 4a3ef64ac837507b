package app.coupon.ui

import lazylist.ItemState
import lazylist.LazyItemScope
import runtime.Composer
import seller.SellerEntity

/**
 * Renders one lazy-list row from values captured at construction; the per-call change flags only
 * decide whether this row may be skipped.
 */
class CouponItemLambda(
    private val key: String,
    private val state: ItemState,
    private val index: Int,
    private val item: SellerEntity,
    private val onItemChanged: (Int, SellerEntity) -> Unit,
    private val changedFlags: Int
) : ((LazyItemScope, Composer, Int) -> Unit) {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump past this group
        if ((changed and 0x51) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        // The row's flags come from changedFlags captured at construction, not from this call's
        // changed argument.
        StoreListModule.StoreItemRow(
            key = key,
            state = state,
            index = index,
            item = item,
            onItemChanged = onItemChanged,
            composer = composer,
            // Pass the caller's change flags on, shifted to the slots of the row's parameters
            changed = (changedFlags and 0xE) or (changedFlags and 0x70) or (SellerEntity.`$stable` shl 9) or ((changedFlags shl 3) and 0xE000)
        )
    }
}
