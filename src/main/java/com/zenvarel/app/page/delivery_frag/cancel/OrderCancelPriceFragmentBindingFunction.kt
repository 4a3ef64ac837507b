/*
 * Wraps the generated binding's bind call as a function object, which the fragment returns as its
 * View-to-binding function.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.view.View
import com.zenvarel.databinding.FragmentOrderCancelRequestBinding

object OrderCancelPriceFragmentBindingFunction : (View) -> FragmentOrderCancelRequestBinding {
    override fun invoke(p1: View): FragmentOrderCancelRequestBinding {
        return FragmentOrderCancelRequestBinding.bind(p1)
    }
}
