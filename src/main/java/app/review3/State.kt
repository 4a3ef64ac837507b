/*
 * Bundles the review screen's observable fields into one ViewState, which PhotoReviewViewModel
 * builds positionally in initialState, so the field order matters. A null in the three data fields
 * means not loaded. loadData requests whichever of reviewMeta, photoReview and review is null
 * first, and initialData clears them by setting them to null.
 */
package app.review3

import core.base.ObservableState2
import app.model.response.MenuItemData
import app.model.response.PhotoReviewBean
import app.model.response.ReviewMetaData
import core.base.ViewState
import app.review.filter.ReviewCategoryFilterTypeItem
import app.filter.ProductFilter

data class ReviewScreenState(
    /** 带图评论数据*/
    val photoReview: ObservableState2<List<PhotoReviewBean>?>,
    /** 评论概览数据*/
    val reviewMeta: ObservableState2<ReviewMetaData.DataBean?>,
    /** 评论列表数据*/
    val review: ObservableState2<List<PhotoReviewBean>?>,
    /** 图片评论开关*/
    val isOnlyPhotoReview: ObservableState2<Boolean>,
    /** 商品筛选条件*/
    val productFilter: ObservableState2<ProductFilter>,
    /** 评论分类筛选项*/
    val reviewCategoryFilterTypeItem: ObservableState2<ReviewCategoryFilterTypeItem?>,
    /** 商品数据*/
    val productData: ObservableState2<MenuItemData.OptionGroup?>,
    /** 举报评论数量*/
    val reportReviewCount: ObservableState2<Int>,
) : ViewState
