package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ConfigApi
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import kotlin.jvm.functions.Function2

object MainSearchComposeViewModelFactory : Function2<Scope, ParametersHolder, MainSearchViewModel> {
    /**
     * Only ConfigApi is fetched, from p1, and parameters in p2 are never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MainSearchViewModel =
        MainSearchViewModel(p1.get<ConfigApi>(ConfigApi::class, null, null))
}
