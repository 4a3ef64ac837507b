/*
 * Koin factory lambda that builds a MyPageViewModel with the scope's CouponApi; passed parameters
 * are ignored.
 */
package app.di3

import app.inquiry.data.CouponApi
import com.zenvarel.app.page.main_my_page_frag.MyPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MyPageViewModelFactory = { scope: Scope, _: ParametersHolder -> MyPageViewModel(couponApi = scope.get<CouponApi>()) }
