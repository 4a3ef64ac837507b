/*
 * Builds a PrivacyConsentViewModel from four values p1.a returns for CategoryData, List, List
 * again and Int, in that order. Both List requests pass the same class and null arguments.
 */
package app.di3

import app.category.pager.PrivacyConsentViewModel
import app.model.response.CategoryData
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ListSetupViewModelFactory : Function2<d_2, a_2, PrivacyConsentViewModel> {
    override fun invoke(p1: d_2, p2: a_2): PrivacyConsentViewModel =
        PrivacyConsentViewModel(
            p1.a<CategoryData>(null, CategoryData::class, null),
            p1.a(null, List::class, null),
            p1.a(null, List::class, null),
            p1.a<Int>(null, Int::class, null)
        )
}
