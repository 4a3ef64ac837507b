/*
 * Builds a StoreInfoViewModel solely from a SimpleSellerEntity taken from params, with no scope
 * lookups at all.
 */
package app.di3

import app.model.response.DensityUtils
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoFragment.SimpleSellerEntity
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object StoreInfoViewModelFactory : Function2<d_2, a_2, StoreInfoViewModel> {
    override fun invoke(scope: d_2, params: a_2): StoreInfoViewModel {
        // If params yields null for SimpleSellerEntity, b_2 is thrown with a message naming that
        // class, so callers must always supply it.
        return StoreInfoViewModel(
            sellerInfo = params.b<SimpleSellerEntity>(SimpleSellerEntity::class)
                ?: throw b_2(DensityUtils.appendTypeName(SimpleSellerEntity::class.java, StringBuilder("No value found for type '"), '\''))
        )
    }
}
