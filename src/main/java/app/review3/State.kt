package app.review3

import app.model.response.MenuItemData
import app.model.response.PhotoReviewBean
import app.model.response.ReviewMetaData
import core.base.ObservableState
import core.base.ViewState
import app.review.filter.ReviewCategoryFilterItem
import app.filter.ProductFilter

/**
 * Null in photoReview, reviewMeta or review means not loaded. loadData fetches the first null one,
 * so setting a field to null makes it load again.
 */
data class State(
    /** 带图评论数据*/
    val photoReview: ObservableState<List<PhotoReviewBean>?>,
    /** 评论概览数据*/
    val reviewMeta: ObservableState<ReviewMetaData.DataBean?>,
    /** 评论列表数据*/
    val review: ObservableState<List<PhotoReviewBean>?>,
    /** 图片评论开关*/
    val isOnlyPhotoReview: ObservableState<Boolean>,
    /** 商品筛选条件*/
    val productFilter: ObservableState<ProductFilter>,
    /** 评论分类筛选项*/
    val reviewCategoryFilterTypeItem: ObservableState<ReviewCategoryFilterItem?>,
    /** 商品数据*/
    val productData: ObservableState<MenuItemData.OptionGroup?>,
    /** 举报评论数量*/
    val reportReviewCount: ObservableState<Int>,
) : ViewState
