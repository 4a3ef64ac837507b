/*
 * Builds a ReviewWriteViewModel from four values taken from p2 by type (a String, an OrderInfo, a
 * ReviewType and a ReviewsBean) and a ShopApi fetched through p1.a; any absent value throws
 * n00.b_2.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.model.response.UsersReviewsIsFirstData
import app.order.OrderInfo
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import com.zenvarel.app.page.review_write_act.ReviewWriteViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 전달된 파라미터와 스코프의 ShopApi로 ReviewWriteViewModel 생성
 */
object ReviewWriteViewModelFactory : Function2<u00.d_2, r00.a_2, ReviewWriteViewModel> {
    override fun invoke(p1: u00.d_2, p2: r00.a_2): ReviewWriteViewModel {
        // Each lookup is by class and must yield a non-null value. The checks run in order, so the
        // first missing type is the one named in the thrown message, which is built from the "No
        // value found for type '" prefix, that class and a closing quote.
        val productNumber = p2.b(String::class) as String?
            ?: throw n00.b_2(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        val orderInfo = p2.b(OrderInfo::class) as OrderInfo?
            ?: throw n00.b_2(DensityUtils.appendClassName(OrderInfo::class.java, StringBuilder("No value found for type '"), '\''))
        val reviewType = p2.b(ReviewWriteActivity.ReviewType::class) as ReviewWriteActivity.ReviewType?
            ?: throw n00.b_2(DensityUtils.appendClassName(ReviewWriteActivity.ReviewType::class.java, StringBuilder("No value found for type '"), '\''))
        val reviewBean = p2.b(UsersReviewsIsFirstData.DataBean.ReviewsBean::class) as UsersReviewsIsFirstData.DataBean.ReviewsBean?
            ?: throw n00.b_2(DensityUtils.appendClassName(UsersReviewsIsFirstData.DataBean.ReviewsBean::class.java, StringBuilder("No value found for type '"), '\''))
        // ShopApi is fetched only here, after all four parameters have passed their checks, so a
        // missing parameter fails before p1.a is ever called.
        return ReviewWriteViewModel(
            productNumber,
            orderInfo,
            reviewType,
            reviewBean,
            p1.a(null, ShopApi::class, null) as ShopApi
        )
    }
}
