/*
 * Sets the cart fragment's bottom sheet to expanded for true and collapsed for false or null,
 * ignoring the tracking name.
 */
package com.zenvarel.app.page.cart_frag

import com.google.android.material.bottomsheet.BottomSheetBehavior

class CartBottomSheetHandler(
    private val fragment: CartListFragment,
    private val expanded: Boolean?
) : (String) -> Unit {

    override fun invoke(trackingName: String) {
        fragment.bottomSheet?.setState(
            if (expanded == true) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        )
    }
}
