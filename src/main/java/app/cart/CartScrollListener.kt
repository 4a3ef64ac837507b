/*
 * Shows or hides a divider as the cart view scrolls, choosing the app bar when the cart list is
 * empty and the group divider otherwise.
 */
package app.cart

import android.view.View
import com.zenvarel.databinding.ActivityCartListBinding
import com.zenvarel.app.page.cart_frag.CartListFragment

public class CartScrollListener(public val fragment: CartListFragment, public val binding: ActivityCartListBinding) : View.OnScrollChangeListener {
    public override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ): Unit {
        // True when the cart list value is null or empty.
        val productList = fragment.viewModel.cartList.value.isNullOrEmpty()
        // 0 is VISIBLE and 8 is GONE, so the view shows only once content can scroll back up.
        with(if (productList) binding.viewAppbar else binding.viewDividerSelectGroup) { visibility = if (v.canScrollVertically(-1)) 0 else 8 }
    }
}
