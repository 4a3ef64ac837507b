/*
 * Builds a BookmarkStoreViewModel whose single constructor argument is the value p1.a returns for
 * ShopApi::class.
 */
package app.di3

import app.bookmark2.BookmarkStoreViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object OwnerViewModelFactory : Function2<d_2, a_2, BookmarkStoreViewModel> {
    override fun invoke(p1: d_2, p2: a_2): BookmarkStoreViewModel =
        BookmarkStoreViewModel(p1.a<ShopApi>(null, ShopApi::class, null))
}
