package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds NotificationViewModel. ShopApi from scope is its only constructor argument, and params
 * stays unread.
 */
object MyPageComposeViewModelFactory : Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationViewModel {
        return NotificationViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
