package app.bridge2

import android.os.Bundle
import app.base.BaseFragment
import app.filter.ProductFilter
import com.zenvarel.app.dialog.filter.OrderFilterDialogFragment

/** A list's sort button: opens the sort dialog on the list's filter; the chosen filter goes to [resultListener]. */
class OrderFilterNavigator(
    private val fragment: BaseFragment<*, *>,
    private val resultListener: (Bundle) -> Unit,
) : ReviewCallback {

    override fun onDetailLoaded(filterData: ProductFilter) {
        OrderFilterDialogFragment.show(fragment, filterData, resultListener)
    }
}
