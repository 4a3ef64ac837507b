package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.MyQaListViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

object SingleServiceViewModelFactory : Function2<Scope, ParametersHolder, MyQaListViewModel> {
    /**
     * MyQaListViewModel needs only ShopApi from p1, and p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MyQaListViewModel =
        MyQaListViewModel(p1.get<ShopApi>(ShopApi::class, null, null))
}
