/*
 * Drives the recent product screen from a database table. Products are read in pages of 30 and
 * appended to the observable list in the state. Deleting a product removes its database rows and
 * the matching list entry. A refresh event reloads the list only when the newest stored product
 * differs from the first one shown.
 */
package app.recent.product

import app.mvi.FragmentEventViewModel
import logging.Logger
import com.j256.ormlite.stmt.QueryBuilder
import com.zenvarel.app.base.database.table.ProductDataTable
import core.base.ViewEvent

class RecentProductViewModel : FragmentEventViewModel() {
    override fun isComposeViewModel(): Boolean = true

    override fun loadData() {
        val oldList = value(state<State>().productList)
        // The current list size and 30 are passed in, so with 30 items already held the call gets
        // 30 and 30.
        val newList =
            dataManager.helper.thirdTable.loadProducts(oldList.size.toLong(), 30L)

        // Only a full page of 30 keeps further loading enabled; any smaller page stops it.
        enableMoreToLoad(newList.size == 30)
        sendState(state<State>().productList) { oldList + newList }
    }

    override fun initialData() {
        // Starts from an empty list so the first load call passes a size of 0.
        sendState(state<State>().productList) { emptyList() }
    }

    override fun initialState() = State(
        productList = mutableBrandiStateOf(emptyList())
    )

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is RecentProductEvent.ProductEvent.RefreshProductsEvent -> {
                val oldList = value(state<State>().productList)
                // Loads only the first stored product, with arguments 0 and 1, to compare it with
                // the first shown item.
                val newItem =
                    dataManager.helper.thirdTable.loadProducts(0L, 1L).firstOrNull()
                // An empty table and an empty list both give null here, so no refresh runs.
                if (newItem != oldList.firstOrNull()) {
                    onRefresh()
                }
            }
            is RecentProductEvent.ProductEvent.DeleteProduct -> {
                event.product.also { product ->
                    val productDao = dataManager.helper.thirdTable
                    val productId = product.id
                    val productType = ProductDataTable.ProductType.RECENT_PRODUCT
                    try {
                        // Rows are matched on both the recent product type and the product id, and
                        // each match is deleted.
                        val builder: QueryBuilder<ProductDataTable, *> = productDao.getDao().queryBuilder()
                        builder.where().eq("data_type", productType).and().eq("id", productId)
                        val rows = builder.query()
                        for (i in 0 until rows.size) {
                            productDao.getDao().delete(rows[i])
                        }
                    } catch (e: Exception) {
                        // A database failure is logged, and the item is still removed from the
                        // displayed list below.
                        Logger.e(e, e.message, e)
                    }
                    val list = value(state<State>().productList).toMutableList()
                    // Only the first entry equal to the product is removed from the copied list.
                    list.remove(product)
                    sendState(
                        state<State>().productList,
                        { list }
                    )
                }
            }
        }
    }
}
