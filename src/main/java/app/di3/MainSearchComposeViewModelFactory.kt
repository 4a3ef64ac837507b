/*
 * Builds a MainSearchViewModel whose only constructor argument is the value p1.a returns for
 * ConfigApi::class, with null in the other two slots.
 */
package app.di3

import app.inquiry.data.ConfigApi
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object MainSearchComposeViewModelFactory : Function2<d_2, a_2, MainSearchViewModel> {
    override fun invoke(p1: d_2, p2: a_2): MainSearchViewModel =
        MainSearchViewModel(p1.a<ConfigApi>(null, ConfigApi::class, null))
}
