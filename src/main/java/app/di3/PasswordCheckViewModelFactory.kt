/*
 * Koin factory lambda that builds a PasswordCheckViewModel with the ReviewApi resolved from the
 * scope; parameters go unused.
 */
package app.di3

import account.password.PasswordCheckViewModel
import app.inquiry.data.ReviewApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PasswordCheckViewModelFactory = { scope: Scope, _: ParametersHolder -> PasswordCheckViewModel(reviewApi = scope.get<ReviewApi>()) }
