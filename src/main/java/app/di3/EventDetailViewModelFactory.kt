/*
 * Builds a CommentsComposeViewModel from a String id and a PageType taken from params, plus a
 * ShopApi from scope.
 */
package app.di3

import app.detail.PageType
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import com.zenvarel.app.page.event_frag.CommentsComposeViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object EventDetailViewModelFactory : Function2<d_2, a_2, CommentsComposeViewModel> {
    override fun invoke(scope: d_2, params: a_2): CommentsComposeViewModel {
        // Each params lookup passes its own type, and a null result throws b_2 with a message
        // naming that type. Arguments run in written order, so a missing id or pageType fails
        // before ShopApi is requested.
        return CommentsComposeViewModel(
            id = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            pageType = params.b<PageType>(PageType::class)
                ?: throw b_2(DensityUtils.appendTypeName(PageType::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
