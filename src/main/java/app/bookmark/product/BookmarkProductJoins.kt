package app.bookmark.product

import app.dao.BookMarkDao
import app.dao.CategoryDao
import app.dao.DatabaseComponent
import app.inquiry.data.ShopApi
import app.model.response.CategoryData
import app.model.response.ProductBookMarkListData
import app.model.response.ProductListData
import com.zenvarel.app.base.database.table.BookMarkDataTable
import core.base.DeliveryEffectMarker
import core.base.ObservableState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

/**
 * The names the liked-products page's view model and its loaders read: its one state object, the
 * bookmark table, the request and the page loads started on the view model's scope.
 */
internal val ProductListViewModel.viewState: BookmarkProductState get() = state()

internal fun ProductListViewModel.currentState(): BookmarkProductState = state()

internal val BookmarkProductState.isSoldOutFilter: ObservableState2<Boolean> get() = isFilterSoldOut

internal val ProductListViewModel.repository: ShopApi get() = shopApi

internal fun ProductListViewModel.onItemsLoaded(newItems: List<ProductListData.CouponProduct>?) = onItemsLoaded(items = newItems)

internal fun ProductListViewModel.buildRequestFilter(offSet: Int) = buildRequestFilter(offset = offSet)

internal fun ProductListViewModel.enableMoreToLoad(isEnable: Boolean) = enableMoreToLoad(complete = isEnable)

internal fun <T> ProductListViewModel.sendState(state: ObservableState2<T>, reducer: (T) -> T) = sendState(state, reducer)

internal fun <T> ProductListViewModel.sendState(state: core.base.ListStateHolder<T>, reducer: (List<T>) -> List<T>) =
    sendState(state, reducer)

/** The local tables: the bookmark table, and the category table the default filter starts from. */
internal val DatabaseComponent.dataContainer: DatabaseComponent get() = this
internal val DatabaseComponent.localDatabase: DatabaseComponent get() = this
internal val DatabaseComponent.bookmarkManager: BookMarkDao get() = helper.firstTable
internal val DatabaseComponent.bookMarkTable: BookMarkDao get() = helper.firstTable
internal val DatabaseComponent.modularPreference: CategoryDao get() = helper.secondTable

/** The liked-products filter starts from the root ("all") category. */
internal fun CategoryDao.loadFilterSetting(): CategoryData = findRoot()

internal fun BookMarkDao.updateBookmark(id: String?, isBook: Boolean, type: BookMarkDataTable.BookMarkType) =
    setBookMark(id, isBook, type)

internal val ProductListData.CouponProduct.productId: String? get() = id

/** Still liked on this device (a like removed on another page is gone from the local table). */
internal fun ProductListData.CouponProduct.isBookmarked(): Boolean =
    GlobalContext.get().get<DatabaseComponent>().helper.firstTable
        .isBookMarked(id, isBookmarked, BookMarkDataTable.BookMarkType.PRODUCT)

/** A category group of the liked products (the "all" group has id -1). */
internal val CategoryData.groupId: Int get() = id

/** The liked products answer: `data` = {categoryGroups, products}. */
internal val ProductBookMarkListData.DataBean.categoryGroups: List<CategoryData> get() = category_groups

internal fun CoroutineScope.launch(context: CoroutineContext, block: CategoryGroupsLoadCoroutine): Job =
    launch(context) { block() }

internal fun CoroutineScope.launch(context: CoroutineContext, block: CategoryGroupsRefreshCoroutine): Job =
    launch(context) { block() }

internal fun CoroutineScope.launch(context: CoroutineContext, block: ProductsLoadCoroutine): Job =
    launch(context) { block() }

/** Shows or hides sold-out products. */
object ToggleSoldOutEvent : BookmarkProductEvent()

/** The sort of the list changed: the screen scrolls back to the top. */
object ProductFilterAppliedEffect : DeliveryEffectMarker
