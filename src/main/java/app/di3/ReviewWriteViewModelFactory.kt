package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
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
object ReviewWriteViewModelFactory : Function2<Scope, ParametersHolder, ReviewWriteViewModel> {
    /**
     * Any of the four parameters coming back null throws DefinitionParameterException, with a message built from that
     * class, before the view model is made.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewWriteViewModel {
        val productNumber = p2.getOrNull(String::class) as String?
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        val orderInfo = p2.getOrNull(OrderInfo::class) as OrderInfo?
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(OrderInfo::class.java, StringBuilder("No value found for type '"), '\''))
        // ReviewType and the ReviewsBean are both required here, so a caller must always supply
        // all four values.
        val reviewType = p2.getOrNull(ReviewWriteActivity.ReviewType::class) as ReviewWriteActivity.ReviewType?
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(ReviewWriteActivity.ReviewType::class.java, StringBuilder("No value found for type '"), '\''))
        val reviewBean = p2.getOrNull(UsersReviewsIsFirstData.DataBean.ReviewsBean::class) as UsersReviewsIsFirstData.DataBean.ReviewsBean?
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(UsersReviewsIsFirstData.DataBean.ReviewsBean::class.java, StringBuilder("No value found for type '"), '\''))
        // The non-null cast fails at creation if null comes back for ShopApi.
        return ReviewWriteViewModel(
            productNumber,
            orderInfo,
            reviewType,
            reviewBean,
            p1.get<ShopApi>(ShopApi::class, null, null) as ShopApi
        )
    }
}
