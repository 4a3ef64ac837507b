/*
 * Koin factory lambda that builds a PasswordViewModel with the scope's ReviewApi; any passed
 * parameters are ignored.
 */
package app.di3

import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.password_act.PasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PasswordViewModelFactory = { scope: Scope, _: ParametersHolder -> PasswordViewModel(reviewApi = scope.get<ReviewApi>()) }
