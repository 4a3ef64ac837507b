package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.category.pager.PrivacyConsentViewModel
import app.model.response.CategoryData
import kotlin.jvm.functions.Function2

object ListSetupViewModelFactory : Function2<Scope, ParametersHolder, PrivacyConsentViewModel> {
    /**
     * Both List lookups pass identical arguments, so the second and third constructor values come
     * from the same request.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PrivacyConsentViewModel =
        PrivacyConsentViewModel(
            p1.get<CategoryData>(CategoryData::class, null, null),
            p1.get(List::class, null, null),
            p1.get(List::class, null, null),
            p1.get<Int>(Int::class, null, null)
        )
}
