package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.login_act.LoginViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 CouponApi, ReviewApi로 LoginViewModel 생성
 */
object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginViewModel {
        // CouponApi comes first, then ReviewApi, matching LoginViewModel's parameter order.
        return LoginViewModel(
            p1.get<CouponApi>(CouponApi::class, null, null) as CouponApi,
            p1.get<ReviewApi>(ReviewApi::class, null, null) as ReviewApi
        )
    }
}
