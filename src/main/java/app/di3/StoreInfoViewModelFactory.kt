package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.response.DensityUtils
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoFragment.SimpleSellerEntity
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds StoreInfoViewModel from one required SimpleSellerEntity in params. Nothing is taken from
 * scope.
 */
object StoreInfoViewModelFactory : Function2<Scope, ParametersHolder, StoreInfoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoreInfoViewModel {
        // Absent seller info throws b_2 naming SimpleSellerEntity.
        return StoreInfoViewModel(
            sellerInfo = params.getOrNull<SimpleSellerEntity>(SimpleSellerEntity::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(SimpleSellerEntity::class.java, StringBuilder("No value found for type '"), '\''))
        )
    }
}
