/*
 * Builds a MyQaListViewModel whose only constructor argument is the value p1.a returns for
 * ShopApi::class.
 */
package app.di3

import app.inquiry.MyQaListViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object SingleServiceViewModelFactory : Function2<d_2, a_2, MyQaListViewModel> {
    override fun invoke(p1: d_2, p2: a_2): MyQaListViewModel =
        MyQaListViewModel(p1.a<ShopApi>(null, ShopApi::class, null))
}
