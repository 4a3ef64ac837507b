package info

import app.mvi.FragmentEventViewModel

/**
 * The order-info tab's view model. The tab shows the product the page holds, so it loads nothing
 * of its own.
 */
class ProductInfoViewModel : FragmentEventViewModel() {
    override fun isComposeViewModel(): Boolean = true
}
