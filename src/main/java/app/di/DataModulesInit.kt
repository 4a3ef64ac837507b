/*
 * Registers the repository-layer singletons. Each one is bound under an interface from
 * app.inquiry.data, while its definition builds a market.repository class.
 */
package app.di

import app.inquiry.data.OrderApi as CartApi
import app.inquiry.data.ConfigApi
import app.inquiry.data.CouponApi
import app.inquiry.data.MemberApi
import app.inquiry.data.ReviewApi as MemberRepository
import app.inquiry.data.ShopApi
import org.koin.core.module.Module

internal object DataModulesInit : Function1<Module, Unit> {
    override operator fun invoke(
        module: Module,
    ) {
        // Callers must request the bound type, not the built class. OrderApi and ReviewApi are
        // imported under the aliases CartApi and MemberRepository.
        module.single<CouponApi>(definition = MiscRemoteDataSourceDefinition)
        module.single<ShopApi>(definition = ShopApiClientDefinition)
        module.single<CartApi>(definition = CartRemoteDataSourceDefinition)
        module.single<MemberRepository>(definition = MemberRepositoryImplDefinition)
        module.single<MemberApi>(definition = CategoryRemoteDataSourceDefinition)
        module.single<ConfigApi>(definition = SearchRepositoryImplDefinition)
    }
}
