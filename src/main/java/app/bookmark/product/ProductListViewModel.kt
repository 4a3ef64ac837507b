/*
 * Holds the state of a bookmarked-products screen: the product list, the selected category group,
 * a product filter and a sold-out flag. Events publish new state with sendState and then call
 * onRefresh, and the load coroutines started from loadData or the reset event read that state back
 * through buildRequestFilter. Loaded pages arrive in onItemsLoaded, which marks each item
 * bookmarked, merges it into the list and uses the page size to decide whether more can load.
 */
package app.bookmark.product

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import com.zenvarel.app.base.database.table.BookMarkDataTable
import core.base.UiEvent
import core.base.ViewEvent
import core.base.ViewState
import app.filter.ProductFilter
import kotlinx.coroutines.launch
import app.model.response.CategoryData
import app.model.response.ProductListData
import app.mvi.DelegatingViewModel
import app.search.ProductQuery

class ProductListViewModel(val shopApi: ShopApi) : DelegatingViewModel() {
    init {
        dataManager.dataContainer.modularPreference
    }

    /**
     * Merges a loaded page into the list and allows further loading only for a full page of 30; a
     * null page changes no state and disables loading.
     */
    fun onItemsLoaded(
        items: List<ProductListData.CouponProduct>?,
    ) {
        items?.run {
            forEach { dataManager.dataContainer.bookmarkManager.setBookMark(it.id, true, BookMarkDataTable.BookMarkType.PRODUCT) }
            // New items come first and distinctBy keeps the first copy of each id, so a reloaded
            // item replaces the old one: existing [A, B] plus new [B2, C] gives [B2, C, A].
            val merged = (items + value(viewState.productApiDataList)).distinctBy { listItem -> listItem.id }
            sendState(
                viewState.productApiDataList,
            ) {
                merged
            }
        }
        // A full page means more items may follow
        enableMoreToLoad((items?.size ?: 0) >= 30)
    }

    override fun isComposeViewModel(): Boolean = true

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is BookmarkProductEvent.ResetFilterEvent -> {
                viewModelScope.launch(activeFlowJob, block = CategoryGroupsLoadCoroutine(this))
            }
            is BookmarkProductEvent.CategoryClickEvent -> {
                // The category is published before onRefresh so the reload's query already carries
                // the new group id.
                sendState(
                    viewState.selectedCategory,
                ) {
                    event.categoryData
                }
                onRefresh()
                sendCommonEvent(
                    UiEvent.IdleEvent.IdleState,
                )
            }
            is BookmarkProductEvent.CategoryRefreshEvent -> {
                // Drops products that are no longer bookmarked; when there are none, the list
                // state is left untouched.
                val product = value(
                    viewState.productApiDataList,
                ).filter { product -> !product.isBookmarked() }
                when (product.isNotEmpty()) {
                    true -> {
                        val remaining = value(viewState.productApiDataList).minus(
                            product,
                        )
                        sendState(
                            viewState.productApiDataList,
                        ) {
                            remaining
                        }
                    }
                    else -> Unit
                }
            }
            is ToggleSoldOutEvent -> {
                value(viewState.productFilter)?.let { current ->
                    current.copy().also { changed ->
                        changed.bookmarkFilter.isSoldOut = changed.bookmarkFilter.isSoldOut xor true
                        sendState(
                            viewState.productFilter,
                        ) {
                            changed
                        }
                        onRefresh()
                        sendState(
                            viewState.isSoldOutFilter,
                        ) {
                            changed.bookmarkFilter.isSoldOut
                        }
                    }
                }
            }
            is SetProductFilterEvent -> {
                val productFilter = value(viewState.productFilter)
                productFilter?.orderFilter = event.selectedFilter.orderFilter
                sendState(
                    viewState.productFilter,
                ) {
                    productFilter
                }
                sendEffect(
                    ProductFilterAppliedEffect,
                )
                onRefresh()
                sendCommonEvent(
                    UiEvent.IdleEvent.IdleState,
                )
            }
            else -> Unit
        }
    }

    override fun initialData() {
        sendState(
            viewState.productApiDataList,
        ) { emptyList() }
    }

    /**
     * States in order: product list, selected category starting at the group built by
     * createAllCategoryGroup, a list starting empty, a filter from ProductFilter.create with 5 and
     * the saved filter setting, and the sold-out flag starting false.
     */
    override fun initialState(): ViewState =
        BookmarkProductState(
            mutableBrandiStateListOf(emptyList()),
            mutableBrandiStateOf(createAllCategoryGroup()),
            mutableBrandiStateOf(emptyList()),
            mutableBrandiStateOf(
                ProductFilter.create(5, dataManager.dataContainer.modularPreference.loadFilterSetting())
            ),
            mutableBrandiStateOf(false),
        )

    /**
     * Returns true for exactly one mode: an empty list matches mode 1 when the sold-out filter is
     * on and mode 0 otherwise, and a non-empty list matches mode 1.
     */
    override fun isEmpty(mode: Int): Boolean = when {
        value(
            viewState.productApiDataList,
        ).isEmpty() -> when {
            value(viewState.productFilter)?.bookmarkFilter?.isSoldOut == true -> 1 == mode
            else -> 0 == mode
        }
        else -> 1 == mode
    }

    /**
     * An empty list starts the category groups refresh; otherwise the running flow job is
     * cancelled first and the product load is launched in its place.
     */
    override fun loadData() {
        when {
            value(
                viewState.productApiDataList,
            ).isEmpty() -> {
                viewModelScope.launch(activeFlowJob, block = CategoryGroupsRefreshCoroutine(this))
            }
            else -> {
                cancelActiveFlowJob()
                viewModelScope.launch(
                    activeFlowJob,
                    block = ProductsLoadCoroutine(this),
                )
            }
        }
    }

    /**
     * Builds the query map for one page of 30; with no filter only offset and limit are set. For
     * example offset 0, sold-out off, group -1 and isLow give offset, limit=30,
     * embed=category-groups and order=low-price.
     */
    fun buildRequestFilter(
        offset: Int,
    ): HashMap<String, String> = ProductQuery().run {
        val filter = value(
            viewState.productFilter,
        )
        offset(offset)
        addIntParam(30, "limit")
        filter?.run {
            when (offset == 0) {
                true -> addParam("embed", "category-groups")
                else -> Unit
            }
            when (bookmarkFilter.isSoldOut) {
                true -> addParam("filters", "in-stock")
                else -> Unit
            }
            value(
                viewState.selectedCategory,
            )?.run {
                // Group id -1, the id createAllCategoryGroup uses, adds no category-group-id.
                when (groupId.takeUnless { categoryGroupId -> -1 == categoryGroupId } != null) {
                    true -> addIntParam(groupId, "category-group-id")
                    else -> Unit
                }
            }
            addParam(
                "order",
                orderFilter.run {
                    // isRecentBookmark is checked before isLow, and popular is used when neither
                    // is set.
                    when {
                        isRecentBookmark -> "req"
                        isLow -> "low-price"
                        else -> "popular"
                    }
                }
            )
        }
        hashMap()
    }

    fun createAllCategoryGroup() = CategoryData(
        -1, "전체", null, null, null, 1, null, 0, 0, false, false, false,
        false, false, null, false, false, false, false, null, null, null, null,
    )
}
