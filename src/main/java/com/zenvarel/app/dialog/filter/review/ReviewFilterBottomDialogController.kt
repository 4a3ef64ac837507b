/*
 * Builds the review filter sheet as a list of Epoxy models: a height range bar, then a title and a
 * set of toggle chips for each of shirt, pants and shoe sizes and wearing sensations, and a spacer
 * at the end. Each selection property stores its new value and then asks for a delayed rebuild, so
 * changes made close together can be drawn in one pass. addModel reads only these properties when
 * rendering. Range and chip input is sent to the view model's change methods rather than written
 * here, so the sheet only updates after the properties are set again.
 */
package com.zenvarel.app.dialog.filter.review

import app.epoxy.item.RangeBarEpoxyItem
import app.epoxy.item.ReviewFilterChipEpoxyItem
import app.epoxy.item.ReviewFilterTitleEpoxyItem
import app.compose2.LineModelFactory
import app.model.NoItemHolder
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import org.koin.core.component.KoinComponent
import app.model.response.ReviewAdditionalInfoData
import app.review.filter.ReviewCategoryFilterTypeItem
import reviewfilter.ReviewFilterViewModel

/**
 * The view model goes to the paged base controller and also supplies the range and chip callbacks
 * used in addModel.
 */
class ReviewFilterBottomDialogController constructor(val viewModel: ReviewFilterViewModel) :
    BasePagedEpoxyController(viewModel), KoinComponent {

    /**
     * Passed as the delay to requestDelayedModelBuild, which Epoxy takes in milliseconds.
     */
    private val DELAY_TIME = 50
    /**
     * While null, addModel adds no models at all, not even the range bar or the titles.
     */
    var reviewCategoryFilterTypeItem: ReviewCategoryFilterTypeItem? = null
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }
    /**
     * The initial range is positions 0 to 16, handed unchanged to the range bar's minValue and
     * maxValue.
     */
    var selectMinHeightPosition: Int = 0
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }

    var selectMaxHeightPosition: Int = 16
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }
    /**
     * A chip is marked selected when this list contains its item, using equals. A null list means
     * no chip in the group is selected.
     */
    var selectPantsSizeList: List<ReviewAdditionalInfoData.DataBean.AddBean>? = null
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }
    var selectShirtSizeList: List<ReviewAdditionalInfoData.DataBean.AddBean>? = null
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }
    var selectShoesSizeList: List<ReviewAdditionalInfoData.DataBean.AddBean>? = null
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }
    var selectWearingSensationList: List<ReviewAdditionalInfoData.DataBean.AddBean>? = null
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }

    /**
     * Empty-state text kept for the base controller.
     */
    override var noItemHolderData: NoItemHolder = NoItemHolder("리뷰필터가 없습니다")

    override fun addModel() {
        // Every model below is built only inside this block, so a null filter item yields an empty
        // list.
        reviewCategoryFilterTypeItem?.let { reviewCategoryFilterItem ->
            //height
            add(
                RangeBarEpoxyItem().apply {
                    withDefaultId()
                    minValue(selectMinHeightPosition)
                    maxValue(selectMaxHeightPosition)
                    onRangeChanged(viewModel::changeHeightPosition)
                    // Returns the full spanSize of 3, so the range bar fills a whole row.
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            )
            //shirt title
            add(
                ReviewFilterTitleEpoxyItem().apply {
                    id("shirtTitle")
                    title = "상의 사이즈"
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            )
            //shirt Chip
            reviewCategoryFilterItem.shirtSize.forEachIndexed { index, shirtSize ->
                add(
                    ReviewFilterChipEpoxyItem().apply {
                        // The group prefix keeps ids unique across groups. Because the ids come
                        // from positions, a reordered size list reuses the same ids for different
                        // items.
                        id("shirtChip$index")
                        filter = shirtSize
                        // If the list is null, the chip starts unselected.
                        selected = selectShirtSizeList?.contains(shirtSize) ?: false
                        // The toggle goes straight to the view model. The chip's look only changes
                        // once selectShirtSizeList is set again and the rebuild runs.
                        onToggle = viewModel::changeSelectShirtSize
                        spanSizeOverride { _, _, _ -> SPAN_SIZE_ONE_LINE_THREE_ITEM }
                    }
                )
            }

            //pants Title
            add(
                ReviewFilterTitleEpoxyItem().apply {
                    id("pantsTitle")
                    title = "하의 사이즈"
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            )

            //pants Chip
            reviewCategoryFilterItem.pantsSize.forEachIndexed { index, pantsSize ->
                add(
                    ReviewFilterChipEpoxyItem().apply {
                        id("pantsChip$index")
                        filter = pantsSize
                        selected = selectPantsSizeList?.contains(pantsSize) ?: false
                        onToggle = viewModel::changeSelectPantsSize
                        spanSizeOverride { _, _, _ -> SPAN_SIZE_ONE_LINE_THREE_ITEM }
                    }
                )
            }

            //shoes Title
            add(
                ReviewFilterTitleEpoxyItem().apply {
                    id("shoesTitle")
                    title = "신발 사이즈"
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            )

            //shoes Chip
            reviewCategoryFilterItem.shoesSize.forEachIndexed { index, shoesSize ->
                add(
                    ReviewFilterChipEpoxyItem().apply {
                        id("shoesChip$index")
                        filter = shoesSize
                        selected = selectShoesSizeList?.contains(shoesSize) ?: false
                        onToggle = viewModel::changeSelectShoesSize
                        spanSizeOverride { _, _, _ -> SPAN_SIZE_ONE_LINE_THREE_ITEM }
                    }
                )
            }

            //sense title
            add(
                ReviewFilterTitleEpoxyItem().apply {
                    id("sensationsTitle")
                    title = "착용감"
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            )
            //sense Chip
            reviewCategoryFilterItem.wearingSensations.forEachIndexed { index, wearingSensationData ->
                add(
                    ReviewFilterChipEpoxyItem().apply {
                        id("sensationsChip$index")
                        filter = wearingSensationData
                        selected = selectWearingSensationList?.contains(wearingSensationData) ?: false
                        onToggle = viewModel::changeSelectWearingSensations
                        spanSizeOverride { _, _, _ -> SPAN_SIZE_ONE_LINE_THREE_ITEM }
                    }
                )
            }
            // A white 35dp block that spans the full row and pads the end of the sheet.
            add(
                LineModelFactory.create("bottomLine").apply {
                    color("#FFFFFF")
                    heightDp(35)
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            )
        }
    }

    // region span

    /**
     * 한줄 3개 처리
     */
    override val spanSize: Int = 3

    companion object {
        const val SPAN_SIZE_ONE_LINE_THREE_ITEM = 1

        /** The chips' span-size callback (EpoxyHelpers forwards to it): one third of a row. */
        @JvmStatic
        fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
            SPAN_SIZE_ONE_LINE_THREE_ITEM
    }

    // endregion span
}
