/*
 * Reducer that ignores the current list and replaces it with the given sellers.
 */
package app.bookmark2

import seller.SellerEntity

class SellerListReducer(private val sellers: List<SellerEntity>) :
    (List<SellerEntity>) -> List<SellerEntity> {
    override fun invoke(p1: List<SellerEntity>): List<SellerEntity> {
        return sellers
    }
}
