package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main_my_page_frag.MyPageViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 ShopApi, OrderApi로 MyPageViewModel 생성
 */
object MyPageViewModelFactory2 : Function2<Scope, ParametersHolder, MyPageViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MyPageViewModel {
        // ShopApi comes before OrderApi, and either cast fails on null.
        return MyPageViewModel(
            p1.get<ShopApi>(ShopApi::class, null, null) as ShopApi,
            p1.get<OrderApi>(OrderApi::class, null, null) as OrderApi
        )
    }
}
