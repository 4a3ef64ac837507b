/*
 * Defines the closed set of navigation requests: each subclass names one destination, and its
 * properties carry that screen's arguments. Argument-free destinations are singleton objects,
 * while the rest are data classes compared by value. Because the class is sealed, a `when` over it
 * with no else branch must list every subclass, so adding one makes such handlers fail to compile
 * until they cover it.
 */
package app.event

import app.filter.ProductFilter
import app.model.response.CouponListData
import app.model.response.DeliveryListData
import app.model.response.OrderDetailBean
import app.model.response.OrderTemporaryData
import app.model.response.OrdersCouponsData
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import order.coupon.OrderCouponData
import app.product.ProductInfo as QaWriteProductData
import search.InputMethod
import seller.SellerEntity
import app.model.FileUpload
/**
 * Subclasses may only be declared in this package and module, which is what lets `when` checks be
 * exhaustive.
 */
sealed class NavigationEvent3 {

    /**
     * Objects have a single instance, so every back request is the same value and matches with
     * `is` or `==`.
     */
    object GoBackEvent : NavigationEvent3()

    object GoToHomeEvent : NavigationEvent3()

    /**
     * The null default lets callers omit the address; a handler cannot tell an omitted address
     * from an explicit null.
     */
    data class GoToDeliveryModifyEvent(
        val deliveryAddressesData: DeliveryAddressesDataTable? = null
    ) : NavigationEvent3()

    /**
     * 주문배송 정보를 넣는 화면
     */
    data class GoToDeliveryWriteFragmentEvent(
        val entryPath: String? = null
    ) : NavigationEvent3()

    /**
     * 유효한 배송지
     */
    data class GoToDeliveryForValid(
        val isOrder: Boolean,
        val deliveryAddressesData: DeliveryAddressesDataTable
    ) : NavigationEvent3() {
        /**
         * Fills isOrder with true, so GoToDeliveryForValid(addr) equals GoToDeliveryForValid(true,
         * addr), since data-class equality uses only the primary-constructor properties.
         */
        constructor(deliveryAddressesData: DeliveryAddressesDataTable) : this(true, deliveryAddressesData)
    }

    /**
     * 배송지 검색
     */
    data class GoToDeliverySearchEvent(
        val entryPoint: String?,
        val orderStateId: Int?
    ) : NavigationEvent3()

    data class GoToReviewReportEvent(
        val reviewId: String? = null
    ) : NavigationEvent3()

    /**
     * Every product field may be null, but isOnlyPhotoReview has no default and must always be
     * passed.
     */
    data class GoToReviewListEvent(
        val productId: String?,
        val productName: String?,
        val productSellerName: String?,
        val productFilter: ProductFilter?,
        val isOnlyPhotoReview: Boolean
    ) : NavigationEvent3()

    data class GoToEventDetailEvent(
        val eventId: String
    ) : NavigationEvent3()

    data class GoToSearchResultEvent(
        val keyword: String,
        val inputMethod: InputMethod
    ) : NavigationEvent3()

    data class GoToStyleCurationEvent(
        val eventType: FileUpload
    ) : NavigationEvent3()

    /**
     * 배송지 수정
     */
    data class GoToDeliveryModifyFragmentEvent(
        val isWritePageOpen: Boolean = false
    ) : NavigationEvent3()

    /**
     * 배송지 수정 요청
     */
    data class GoToRequestModifyEvent(
        val shipAddressBean: OrderTemporaryData.DataEntity.ShipAddressBean,
        val infoBean: OrderTemporaryData.DataEntity.InfoBean
    ) : NavigationEvent3()

    /**
     * 포토리뷰 확대 이미지 페이지
     */
    data class GoToProductPhotoReviewImageEvent(
        val productId: String,
        val productName: String?,
        val photoCount: Int,
        val storeType: String?,
        val isCloth: Boolean // 의류 pdp 여부
    ) : NavigationEvent3()

    data class GoToQaListEvent(
        val productId: String
    ) : NavigationEvent3()

    /** The address check's event under the name its sender and the handler use. */
    typealias GoToDeliveryForValidEvent = GoToDeliveryForValid

    data class GoToQAWriteEvent(
        val qaWriteProductData: QaWriteProductData
    ) : NavigationEvent3()

    data class GoToStoreInfoEvent(
        val seller: SellerEntity? = null
    ) : NavigationEvent3()

    data class GoToStoreCouponEvent(
        val sellerId: String? = null
    ) : NavigationEvent3()

    /**
     * coupons is a mutable ArrayList, and the generated equals and hashCode read its contents, so
     * changing the list after the event is built changes how the event compares.
     */
    data class GoToCouponFromProductEvent(
        val requestKey: String,
        val productId: String,
        val coupons: ArrayList<CouponListData.DataBean>
    ) : NavigationEvent3() {
        /**
         * The two-argument form supplies the fixed request key, so callers who don't pass a key
         * all share that one value.
         */
        constructor(
            productId: String,
            coupons: ArrayList<CouponListData.DataBean>
        ) : this("request_key_coupon_down_page", productId, coupons)
    }

    /**
     * 배송조회
     */
    data class GoToDeliveryDetailEvent(
        val orderId: String?
    ) : NavigationEvent3()

    /**
     * 적용 가능한 상품 표시 페이지로 이동
     */
    data class GoToCouponAvailableProductEvent(
        val couponId: String,
        val type: CouponAvailableProductFragment.PageType?
    ) : NavigationEvent3()

    /**
     * Both arguments are nullable but have no defaults, so callers must pass null explicitly when
     * there is no coupon.
     */
    data class GoToOrderCouponFragmentEvent(
        val couponData: OrderCouponData?,
        val maxDiscountCoupon: OrdersCouponsData.DataBean?
    ) : NavigationEvent3()

    /**
     * None of the three arguments has a default; each must be given, even if it is null.
     */
    data class GoToOrderCancelRequestEvent(
        val deliveryData: DeliveryListData.DataEntity?,
        val sellerEntity: SellerEntity?,
        val orderDetailsEntity: OrderDetailBean.DeliveryStatus.DeliveryProductData?
    ) : NavigationEvent3()
}
