package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.Link2
import java.util.Locale
import kotlin.math.ceil

@Serializable
data class CouponListData(
    @SerialName("data")
    val dataList: List<DataBean> = mutableListOf(),
    val meta: ErrorDetail?,
) : BaseResponse() {

    /** The cart's name for a coupon. */
    typealias Coupon = DataBean

    @Parcelize
    @Serializable
    data class DataBean(
        val id: String? = null,
        val title: String? = null,
        val name: String? = null,
        @SerialName("badge_text")
        val badgeText: String? = null,
        val sale: SaleBean? = null,
        private var state: Int = 0,   // 1: NORMAL 2: ISSUE 3: USED 4: TERMINATION(종료) 5: EXCESS(초과) 6: DISABLE
        val target: TargetBean = TargetBean(),
        val type: TargetBean = TargetBean(),
        @SerialName("validity_start_time")
        val validityStartTime: Long = 0L,
        @SerialName("validity_end_time")
        val validityEndTime: Long = 0L,
        @SerialName("member_use_time")
        val memberUseTime: String? = null,
        @SerialName("condition_subtext")
        val conditionSubText: String? = null,
        @SerialName("created_time")
        val createdTime: String? = null,
        @SerialName("order_no")
        val orderNo: String? = null,
        @SerialName("limit_order_price")
        val limitOrderPrice: Double = 0.0,
        @SerialName("is_limit_order_price")
        val isLimitOrderPrice: Boolean = false,
        @SerialName("is_limit_max_price")
        val isLimitMaxPrice: Boolean = false,
        @SerialName("limit_max_price")
        val limitMaxPrice: Double = 0.0,
        @SerialName("is_max_sale")
        val isMaxSale: Boolean = false,
        @SerialName("is_all_product")
        val isAllProduct: Boolean = false,
        @SerialName("product_ids")
        val productsIds: List<String> = listOf(),
        @SerialName("apply_target")
        val applyTarget: ApplyTargetBean? = null,
        @SerialName("is_first_purchase_benefit")
        val isFirstPurchaseBenefit: Boolean = false,
        val validity: ValidityBean? = null,
        val price: String? = null,
        @SerialName("coupon_type")
        val couponType: String? = null,
        @SerialName("condition_text2")
        val conditionText2: String? = null,
        @SerialName("condition_text3")
        val conditionText3: String? = null,
        @SerialName("except_product_nos")
        val exceptProductNos: List<String> = listOf(),
        @SerialName("except_md_nos")
        val exceptMdNos: List<String> = listOf(),
        @SerialName("coupon_type_name")
        val couponTypeName: String? = null,
        @SerialName("discount_price")
        val discountPrice: String? = null,
        @SerialName("exact_calculation")
        val exactCalculation: ExactCalculationBean? = null,
    ) : Parcelable {

        // 직렬화에는 포함되지만 Parcel, equals, toString 에는 포함되지 않음
        @IgnoredOnParcel
        var sumSaleProductPrice: Double = 0.0

        // The cart's and the order sheet's names for the same coupon.
        val couponId: String? get() = id
        val couponName: String? get() = name
        val minOrderPrice: Double get() = limitOrderPrice
        val endAt: Long get() = validityEndTime
        val discount: SaleBean? get() = sale
        @get:JvmName("stateEnumValue")
        val stateEnum: DataState get() = getStateEnum()
        var applicablePrice: Double
            get() = sumSaleProductPrice
            set(value) { sumSaleProductPrice = value }

        fun couponType(): Int = getTargetType()

        /** The discount as the coupon rows read it: PC a fixed amount in won, PR a rate in percent. */
        val couponContent: CouponContentBean?
            get() = sale?.let {
                val code = if (it.typeSale == SaleBean.TYPE_SALE.RATE) CouponContentBean.CouponContentCode.PR else CouponContentBean.CouponContentCode.PC
                CouponContentBean(code, it.value)
            }

        class CouponContentBean(val contentCode: CouponContentCode, val amount: Double) {
            enum class CouponContentCode { PC, PR }
        }

        /** [DataState] as the coupon rows name it: a terminated coupon has timed out, a disabled one is cancelled. */
        enum class StateEnum { NORMAL, ISSUE, USED, TIME_OUT, EXCESS, CANCELLED }

        fun couponState(): StateEnum = StateEnum.values()[getStateEnum().ordinal]

        fun discountAmount(): Double = getDiscountAmount()

        /**
         * What this coupon takes off [price]: nothing under the minimum order price, a rate coupon
         * rounded up and held to its maximum, never more than the price.
         */
        fun discountFor(price: Double): Double {
            val sale = sale ?: return 0.0
            if (price < limitOrderPrice) return 0.0
            val off = when (sale.typeSale) {
                SaleBean.TYPE_SALE.PRICE -> sale.value
                SaleBean.TYPE_SALE.RATE -> ceil(price * sale.value / 100).let { if (isLimitMaxPrice) minOf(it, limitMaxPrice) else it }
            }
            return minOf(off, price)
        }

        companion object {
            // state 값만 바꾼 복사본
            fun withState(data: DataBean, state: Int): DataBean {
                // Only constructor properties are copied, so sumSaleProductPrice on the copy
                // starts again at 0.0.
                return data.copy(state = state)
            }
        }

        // state 값에 대응하는 상태
        enum class DataState {
            /**
             * The order must stay aligned with the numeric codes 1 to 6, because setStateEnum
             * writes ordinal + 1.
             */
            NORMAL, ISSUE, USED, TERMINATION, EXCESS, DISABLE;

            companion object {
                /** A coupon issued again reads as issued (code 2). */
                val REISSUE = ISSUE
            }
        }

        // Returns 0.0 when sale is null. A PRICE discount is the fixed value as given.
        fun getDiscountAmount(): Double {
            // 판매방식 구분 후 데이터
            return sale?.let {
                when (it.typeSale) {
                    SaleBean.TYPE_SALE.PRICE -> it.value
                    // 비율 할인은 소수 첫째 자리로 포맷한 뒤 올림
                    SaleBean.TYPE_SALE.RATE -> ceil(String.format(Locale.KOREA, "%.1f", limitOrderPrice * it.value / 100).toDouble())
                }
            } ?: 0.0
        }

        //매핑된 ENUM 값으로 변경
        fun getStateEnum(): DataState {
            // Unknown codes, including the default 0, are read as NORMAL.
            return when (state) {
                1 -> DataState.NORMAL
                2 -> DataState.ISSUE
                3 -> DataState.USED
                4 -> DataState.TERMINATION
                5 -> DataState.EXCESS
                6 -> DataState.DISABLE
                else -> DataState.NORMAL
            }
        }

        // 타입 코드별 디자인 구분
        fun getTargetType(): Int {
            // A null or unlisted code, including "01", falls back to design 1.
            return when (type.code) {
                "02" -> 2
                "04" -> 3
                "05" -> 4
                "06" -> 5
                "08" -> 6
                "10" -> 7
                else -> 1
            }
        }

        fun setStateEnum(dataState: DataState) {
            // Depends on the DataState declaration order matching the numeric codes in
            // getStateEnum, where NORMAL is 1. Reordering or inserting constants would write the
            // wrong code.
            this.state = dataState.ordinal + 1
        }

        @Parcelize
        @Serializable
        data class TargetBean(
            val id: String? = null,
            val name: String? = null,
            @SerialName("category_id")
            val categoryId: String? = null,
            val code: String? = null
        ) : Parcelable {
            /** The target's kind ("T020": the coupon's own products) is its code. */
            val type: String? get() = code
        }

        @Parcelize
        @Serializable
        data class ValidityBean(
            val text: String? = null,
            val type: String? = null,
            val period: ValidityPeriod? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class ApplyTargetBean(
            val id: String? = null,
            val name: String? = null,
            val link: Link2? = null,
            val products: List<String> = listOf(),
            @SerialName("image_url")
            val imageUrl: String? = null
        ) : Parcelable {
            /** What a coupon card shows for the target. */
            val text: String? get() = name
        }

        @Parcelize
        @Serializable
        data class SaleBean(
            val type: String? = null,
            val value: Double = 0.0,
            // 값이 없으면 type 문자열(없으면 "PRICE")로 결정
            @SerialName("type_sale")
            val typeSale: TYPE_SALE = TYPE_SALE.valueOf((type ?: "PRICE").uppercase(Locale.getDefault()))
        ) : Parcelable {
            enum class TYPE_SALE {
                PRICE, RATE
            }

            /** The rate or the price taken off, as the coupon picker names [value]. */
            val amount: Double get() = value

            /** [type] values. */
            object SaleType {
                const val RATE = "RATE"
            }
        }

        @Parcelize
        @Serializable
        data class ValidityPeriod(
            val type: String? = null,
            val value: String? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class ExactCalculationBean(
            val rate: Int = 0,
            @SerialName("is_force_apply")
            val isForceApply: Boolean = false,
        ) : Parcelable

    }
}
