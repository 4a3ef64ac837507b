package reviewfilter

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog2.BaseViewModel
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.ReviewAdditionalInfoData
import app.model.response.ReviewAdditionalInfoData.DataBean.AddBean
import app.review.filter.ReviewCategoryFilterTypeItem
import app.search.ProductQuery
import kotlinx.coroutines.launch

/**
 * The review filter sheet: the size and wearing-sensation choices of the product's reviews
 * (GET reviews/additional-info), the height range and the chips the user picks. The sheet's
 * controller draws [reviewCategoryFilterTypeItem]; "적용" hands it back through [appliedItem].
 */
class ReviewFilterViewModel(
    private val productId: String,
    selectedItem: Parcelable?,
    private val shopApi: ShopApi,
) : BaseViewModel() {

    /** The choices with the current picks; starts from the filter the review list holds. */
    var reviewCategoryFilterTypeItem: ReviewCategoryFilterTypeItem =
        selectedItem as? ReviewCategoryFilterTypeItem ?: ReviewCategoryFilterTypeItem()
        private set

    /** Set once, when the user applies the filter. */
    val appliedItem = MutableLiveData<ReviewCategoryFilterTypeItem>()

    private var onItemChanged: ((ReviewCategoryFilterTypeItem) -> Unit)? = null

    /**
     * Hands the choices to [callback] now and after every pick. The choices are loaded once; a
     * filter that already holds them (reopened sheet) is shown as it is.
     */
    fun requestReviewCategoryFilterTypes(callback: (ReviewCategoryFilterTypeItem) -> Unit) {
        onItemChanged = callback
        val item = reviewCategoryFilterTypeItem
        if (item.shirtSize.isNotEmpty() || item.pantsSize.isNotEmpty() || item.shoesSize.isNotEmpty() || item.wearingSensations.isNotEmpty()) {
            callback(item)
            return
        }
        viewModelScope.launch {
            val params = ProductQuery().apply { addParam("product-id", productId) }.params
            shopApi.fetchMyPoint(params).loading().systemError().collect {
                when (it) {
                    is ApiResult.Success<*> -> (it.data as ReviewAdditionalInfoData?)?.data?.let { info ->
                        update(reviewCategoryFilterTypeItem.copy(
                            shirtSize = info.shirtSize,
                            pantsSize = info.pantsSize,
                            shoesSize = info.shoesSize,
                            wearingSensations = info.wearingSensations,
                        ))
                    }
                    is ApiResult.Error -> setErrorState(it, "requestReviewCategoryFilterTypes")
                }
            }
        }
    }

    fun changeHeightPosition(minPosition: Int, maxPosition: Int) {
        update(reviewCategoryFilterTypeItem.copy(minHeightPosition = minPosition, maxHeightPosition = maxPosition))
    }

    fun changeSelectShirtSize(isSelected: Boolean, size: AddBean) {
        update(reviewCategoryFilterTypeItem.let { it.copy(selectShirtSizeList = toggled(it.selectShirtSizeList, isSelected, size)) })
    }

    fun changeSelectPantsSize(isSelected: Boolean, size: AddBean) {
        update(reviewCategoryFilterTypeItem.let { it.copy(selectPantsSizeList = toggled(it.selectPantsSizeList, isSelected, size)) })
    }

    fun changeSelectShoesSize(isSelected: Boolean, size: AddBean) {
        update(reviewCategoryFilterTypeItem.let { it.copy(selectShoesSizeList = toggled(it.selectShoesSizeList, isSelected, size)) })
    }

    fun changeSelectWearingSensations(isSelected: Boolean, sensation: AddBean) {
        update(reviewCategoryFilterTypeItem.let { it.copy(selectWearingSensationsList = toggled(it.selectWearingSensationsList, isSelected, sensation)) })
    }

    /** "초기화": no chip picked and the full height range (positions 0 to 16). */
    fun resetSelectedReviewCategoryFilterType() {
        update(reviewCategoryFilterTypeItem.copy(
            selectShirtSizeList = emptyList(),
            selectPantsSizeList = emptyList(),
            selectShoesSizeList = emptyList(),
            selectWearingSensationsList = emptyList(),
            minHeightPosition = 0,
            maxHeightPosition = 16,
        ))
    }

    fun applyReviewCategoryFilter() {
        appliedItem.value = reviewCategoryFilterTypeItem
    }

    private fun toggled(list: List<AddBean>, isSelected: Boolean, value: AddBean): List<AddBean> =
        if (isSelected) list.filterNot { it.code == value.code } + value else list.filterNot { it.code == value.code }

    private fun update(item: ReviewCategoryFilterTypeItem) {
        reviewCategoryFilterTypeItem = item
        onItemChanged?.invoke(item)
    }
}
