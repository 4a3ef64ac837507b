/*
 * Creates a NotificationViewModel whose only dependency, a ShopApi, is requested from scope by
 * class; params is left unread.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object MyPageComposeViewModelFactory : Function2<d_2, a_2, NotificationViewModel> {
    override fun invoke(scope: d_2, params: a_2): NotificationViewModel {
        return NotificationViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
