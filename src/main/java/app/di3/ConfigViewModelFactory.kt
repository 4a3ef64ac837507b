package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.config_frag.LinkSnsAccountViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds LinkSnsAccountViewModel. Its only dependency is ReviewApi from scope, and params is
 * unused.
 */
object ConfigViewModelFactory : Function2<Scope, ParametersHolder, LinkSnsAccountViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LinkSnsAccountViewModel {
        return LinkSnsAccountViewModel(
            reviewApi = scope.get<ReviewApi>(ReviewApi::class, null, null)
        )
    }
}
