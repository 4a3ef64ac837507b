/*
 * Builds a MyPageViewModel from a ShopApi and an OrderApi, passed in that order, each fetched
 * through p1.a by its class and then cast; a null or mismatched result makes the cast throw.
 */
package app.di3

import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main_my_page_frag.MyPageViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 ShopApi, OrderApi로 MyPageViewModel 생성
 */
object MyPageViewModelFactory2 : Function2<u00.d_2, r00.a_2, MyPageViewModel> {
    override fun invoke(p1: u00.d_2, p2: r00.a_2): MyPageViewModel {
        return MyPageViewModel(
            p1.a(null, ShopApi::class, null) as ShopApi,
            p1.a(null, OrderApi::class, null) as OrderApi
        )
    }
}
