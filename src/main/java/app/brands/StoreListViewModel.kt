/*
 * Loads the sellers for one brand name, page by page, into a list that Compose observes.
 * initialState creates an empty seller list holder, and initialData sets that list to empty. Each
 * loadData call launches a coroutine that requests the next page, appends any sellers it returns,
 * and turns paging on or off. A failed request goes to setErrorState and leaves the list as it
 * was.
 */
package app.brands

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.search.ProductQuery
import app.model.response.SellerListData
import seller.SellerEntity
import core.base.ViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StoreListViewModel(
    val brandName:String,
    val repository: ShopApi
)  : FragmentEventViewModel() {

    override fun isComposeViewModel() = true

    val state: BrandListState get() = state()

    override fun initialState(): ViewState {
        val brandList = mutableBrandiStateListOf<SellerEntity>()
        return BrandListState(brandList)
    }

    override fun initialData() {
        sendState(state.brandList){
            emptyList()
        }
    }

    override fun loadData() {
        viewModelScope.launch {
            val params = hashMapOf(
                "brand_name" to brandName
            )
            val requestFilter = ProductQuery().apply {
                // The offset is the number of sellers already held, so with 60 loaded the next
                // request starts at 60 and asks for up to 30 more.
                setOffset(value(state.brandList).size)
                setLimit(30)
            }
            val result = repository.postSearchBrands(
                params,requestFilter.params
            ).loading().systemError()
            result.collectLatest {
                if (it is ApiResult.Success<*>) {
                    val response = (it.data as SellerListData?)?.data
                    if(response != null) {
                        addAll(
                            state.brandList,
                            response
                        )
                    }
                    // A null or empty page stops further loading. A short page, such as 12 of 30,
                    // still allows one more request, and that request ends paging when it returns
                    // nothing.
                    enableMoreToLoad(response?.isNotEmpty() == true)
                } else if (it is ApiResult.Error) {
                    setErrorState(it)
                }
            }
        }
    }

}
