/*
 * Drives the bookmarked-sellers screen: the seller list starts empty, pages load through
 * SellersLoadCoroutine, and events either replace the list or write a product-count row to the
 * local database. Every list change goes through sendState with a reducer that maps the old list
 * to the new one.
 */
package app.bookmark2

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.mvi.DelegatingViewModel
import com.zenvarel.app.base.database.table.ProductCountData
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch
import seller.SellerEntity

class BookmarkStoreViewModel(
    val repository: ShopApi,
) : DelegatingViewModel() {
    val state: BookmarkStoreState get() = state()

    override fun initialState(): ViewState {
        return BookmarkStoreState(mutableBrandiStateListOf<SellerEntity>(emptyList()))
    }

    override fun isComposeViewModel(): Boolean = true

    override fun loadData() {
        viewModelScope.launch(activeFlowJob) {
            SellersLoadCoroutine(this@BookmarkStoreViewModel)()
        }
    }

    override fun initialData() {
        sendState(state.sellerList, EmptySellerListReducer)
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is BookmarkStoreEvent.RefreshEvent -> {
                onRefresh()
            }
            is BookmarkStoreEvent.RemoveUncheckedEvent -> {
                val state = state
                val oldList = value(state.sellerList)
                // Non-store sellers are the ones to drop; for example, [A store, B not, C store]
                // leaves [A, C].
                val seperateList = oldList.filter { !it.isStoreSeller() }
                // Nothing is sent when no seller needs removing.
                if (seperateList.isNotEmpty()) {
                    val newList = oldList.toMutableList().apply { removeAll(seperateList) }
                    sendState(state.sellerList, SellerListReducer(newList))
                }
            }
            is BookmarkStoreEvent.SaveProductCount -> {
                val dbHelper = dataManager.helper
                val dao = dbHelper.fifthTable
                // Reuses the existing row or creates one with its seller id cleared. It then
                // resets the previous count to zero and stamps the current time before
                // createOrUpdate.
                var row = dao.findBySellerId(null)
                if (row == null) {
                    row = ProductCountData()
                    row.clearSellerId()
                }
                row.setPrevProductCount(0)
                row.setSaveDate(System.currentTimeMillis())
                try {
                    dao.getDao().createOrUpdate(row)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Ignores the old list and yields an empty one, which clears the sellers.
     */
    object EmptySellerListReducer : (List<SellerEntity>) -> List<SellerEntity> {
        override fun invoke(p1: List<SellerEntity>): List<SellerEntity> {
            return emptyList()
        }
    }

}
