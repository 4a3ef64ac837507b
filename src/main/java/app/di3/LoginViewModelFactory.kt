/*
 * Builds a LoginViewModel from a CouponApi and a ReviewApi, each fetched through p1.a by its class
 * and then cast; a null or mismatched result makes the cast throw.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.login_act.LoginViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 CouponApi, ReviewApi로 LoginViewModel 생성
 */
object LoginViewModelFactory : Function2<u00.d_2, r00.a_2, LoginViewModel> {
    override fun invoke(p1: u00.d_2, p2: r00.a_2): LoginViewModel {
        return LoginViewModel(
            p1.a(null, CouponApi::class, null) as CouponApi,
            p1.a(null, ReviewApi::class, null) as ReviewApi
        )
    }
}
