package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import com.zenvarel.app.page.event_frag.EventPageViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds EventPageViewModel. eventId is the only value read from params.
 */
object EventViewModelFactory : Function2<Scope, ParametersHolder, EventPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventPageViewModel {
        // A missing String eventId throws b_2 before ShopApi is requested from scope.
        return EventPageViewModel(
            eventId = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
