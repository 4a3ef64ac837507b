package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.detail.PageType
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import com.zenvarel.app.page.event_frag.CommentsComposeViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds CommentsComposeViewModel from a required String id and a required PageType.
 */
object EventDetailViewModelFactory : Function2<Scope, ParametersHolder, CommentsComposeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommentsComposeViewModel {
        // Each missing value throws b_2, with a message naming the class that was asked for:
        // String or PageType.
        return CommentsComposeViewModel(
            id = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            pageType = params.getOrNull<PageType>(PageType::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(PageType::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
