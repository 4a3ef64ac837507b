/*
 * Reducer that replaces the current filter with the fixed one supplied.
 */
package app.storedetail.sellers

import app.filter.ProductFilter

class SellerUpdate(val seller: ProductFilter) :
    (ProductFilter) -> ProductFilter {

    override fun invoke(state: ProductFilter): ProductFilter = seller

}
