package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.bookmark2.BookmarkStoreViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

object OwnerViewModelFactory : Function2<Scope, ParametersHolder, BookmarkStoreViewModel> {
    /**
     * BookmarkStoreViewModel takes ShopApi from p1 alone, and p2 is unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): BookmarkStoreViewModel =
        BookmarkStoreViewModel(p1.get<ShopApi>(ShopApi::class, null, null))
}
