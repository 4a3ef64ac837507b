/*
 * Defines a closed tree of analytics event types and sends any of them through an
 * AmplitudeTrackerHandler resolved from Koin. Each event has a fixed or tab-derived name and a
 * mutable JSON payload. Callers pick an event, fill its payload, then call send, which hands the
 * whole event to the handler. Most events are singleton objects, whose one payload is shared
 * across every send. Class-based events get a fresh payload per instance. Only the two
 * order-completion events are Parcelable.
 */
package analytics2

import analytics.AmplitudeTrackerHandler
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * 추적할 이벤트타입
 * @property eventName 추적할 이벤트 명
 */
abstract class TrackingEvent(val eventName: String) : KoinComponent {
    /**
     * The handler is resolved once, when the event is constructed; for an object, that is its
     * first access. An event that is also a KoinScopeComponent looks it up in its own scope, and
     * any other event uses Koin's root scope. Koin must therefore be started and able to provide
     * the handler before any event is first touched.
     */
    private val tracker = when (this) {
        is KoinScopeComponent -> this.scope
        else -> this.getKoin().scopeRegistry.rootScope
    }.get<AmplitudeTrackerHandler>()
    /**
     * For singleton events this object persists between sends, so keys put before one send are
     * still present at the next unless they are overwritten or a new JSONObject is assigned.
     */
    var payload = JSONObject()

    /**
     * Passes the whole event, with its name and current payload, to the handler; the payload is
     * not reset afterwards.
     */
    fun send() {
        tracker.sendEvent(this)
    }

    /**
     * 사용자가 클릭한 View 객체의 이벤트를 추적하기 위한 이벤트타입
     */
    sealed class ClickEvent protected constructor(eventName: String) : TrackingEvent(eventName) {

        // 상품 상세 ClickEvent
        sealed class ProductDetailEvent(eventName: String) : ClickEvent(eventName) {
            object ProductDetailCartEvent : ProductDetailEvent("상품상세_장바구니버튼_클릭")
            object CouponAllDownloadEvent : ProductDetailEvent("쿠폰_쿠폰모두받기버튼_클릭")
            /**
             * The tab name is spliced into the event name, so tabName "A" gives "상품상세_A탭_클릭". Each
             * call builds a new instance with its own payload.
             */
            class ProductDetailTabEvent(tabName: String) :
                ProductDetailEvent("상품상세_${tabName}탭_클릭")

            object ProductLikeEvent : ProductDetailEvent("상품좋아요버튼_클릭")
            object ProductBuyNowEvent : ProductDetailEvent("상품상세_바로구매버튼_클릭")
            object ProductCouponDownloadEvent : ProductDetailEvent("상품상세_할인쿠폰받기버튼_클릭")
        }

        // 마이 ClickEvent
        sealed class MyEvent(eventName: String) : ClickEvent(eventName) {
            object MyInfoEditEvent : MyEvent("마이_내정보수정버튼_클릭")
            object MyCouponEvent : MyEvent("마이_쿠폰버튼_클릭")
            object MySettingsAlarmEvent : MyEvent("마이_설정_마케팅알림_클릭")
            object MyPointEvent : MyEvent("마이_포인트버튼_클릭")
            object MyRecentProductEvent : MyEvent("마이_최근본상품_상세보기_클릭")
            object MySnsLinkEvent : MyEvent("마이_설정_SNS계정연동_완료")
        }

        // 홈 탭 ClickEvent
        class HomeTabEvent(tabName: String) : ClickEvent("홈_${tabName}탭_페이지뷰")

        // 브랜드 탭 ClickEvent
        sealed class BrandEvent : ClickEvent("브랜드팔로우버튼_클릭") {
            /**
             * Although nested in BrandEvent, this extends ClickEvent directly. It is not a
             * BrandEvent and carries only its tab-derived name.
             */
            class BrandTabEvent(tabName: String) :
                ClickEvent("브랜드스토어상세_${tabName}탭_클릭")

            /**
             * The only BrandEvent subtype, so it always takes the fixed follow-button name passed
             * in BrandEvent's header.
             */
            object BrandDefaultEvent : BrandEvent()
        }

        // GNB ClickEvent
        sealed class GnbEvent(eventName: String) : TrackingEvent(eventName) {
            object GnbHomeEvent : GnbEvent("GNB_홈_클릭")
            object GnbCategoryEvent : GnbEvent("GNB_카테고리_클릭")
            object GnbFeedEvent : GnbEvent("GNB_피드_클릭")
            object GnbMyEvent : GnbEvent("GNB_마이_클릭")
            object GnbFavoriteEvent : GnbEvent("GNB_좋아요_클릭")
        }

        // 홈 메뉴 ClickEvent
        object HomeMenuEvent : ClickEvent("홈_퀵메뉴_클릭")

        // 주문 페이지 ClickEvent
        sealed class OrderEvent(eventName: String) : ClickEvent(eventName) {
            object OrderCompleteEvent :
                OrderEvent("주문_주문완료_완료"),
                Parcelable {
                override fun describeContents(): Int = 0
                /**
                 * Only a marker int is written and the payload is not parceled. The creator reads
                 * the int back and returns this same singleton, so identity and its in-process
                 * payload are kept.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeInt(1)
                }

                class OrderCompleteCreator : Parcelable.Creator<OrderCompleteEvent> {
                    override fun createFromParcel(parcel: Parcel): OrderCompleteEvent {
                        parcel.readInt()
                        return OrderCompleteEvent
                    }

                    override fun newArray(size: Int) = arrayOfNulls<OrderCompleteEvent>(size)
                }

                /**
                 * JvmField inside an object makes CREATOR a static field of the class, which is
                 * where Android's Parcelable machinery looks for it.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<OrderCompleteEvent> = OrderCompleteCreator()
            }

            /** One per ordered product, so each product keeps its own payload. */
            class OrderDetailCompleteEvent :
                OrderEvent("주문_주문완료_상세_완료"),
                Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeInt(1)
                }

                class OrderDetailCompleteCreator : Parcelable.Creator<OrderDetailCompleteEvent> {
                    override fun createFromParcel(parcel: Parcel): OrderDetailCompleteEvent {
                        // The marker is read to stay in step with writeToParcel. The payload is
                        // not restored, so the rebuilt event starts with an empty one.
                        parcel.readInt()
                        return OrderDetailCompleteEvent
                            .newEvent()
                    }

                    override fun newArray(size: Int) = arrayOfNulls<OrderDetailCompleteEvent>(size)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OrderDetailCompleteEvent> =
                        OrderDetailCompleteCreator()

                    /** A fresh event with an empty payload. */
                    fun newEvent() = OrderDetailCompleteEvent()
                }
            }

            object OrderCouponApplyFinalEvent : OrderEvent("주문하기_쿠폰적용_최종쿠폰적용_클릭")
            object OrderCouponChangeEvent : OrderEvent("주문하기_쿠폰적용_쿠폰변경_클릭")
            object OrderCouponApplyEvent : OrderEvent("주문하기_쿠폰적용_적용하기_클릭")
            object OrderSubmitEvent : OrderEvent("주문_주문하기_결제버튼_클릭")
        }

        // 카트 ClickEvent
        sealed class CartEvent(eventName: String) : ClickEvent(eventName) {
            // 상품 삭제 버튼 클릭
            object CartDeleteEvent : CartEvent("장바구니_상품삭제버튼_클릭")

            // 선택 삭제 버튼 클릭
            object CartSelectDeleteEvent : CartEvent("장바구니_선택삭제버튼_클릭")

            // 품절 삭제 버튼 클릭
            object CartSoldOutDeleteEvent : CartEvent("장바구니_품절삭제버튼_클릭")
        }
    }

    /**
     * 사용자가 조회한 페이지의 이벤트를 추적하기 위한 이벤트타입
     */
    sealed class PageEvent protected constructor(eventName: String) : TrackingEvent(eventName) {

        // 탭 PageEvent
        sealed class TabPageEvent(eventName: String) : PageEvent(eventName) {
            object LikedBrandTabPageEvent : TabPageEvent("좋아요_브랜드탭_페이지뷰")
            object LikedProductTabPageEvent : TabPageEvent("좋아요_상품탭_페이지뷰")
        }

        sealed class HomePageTabEvent(eventName: String) : PageEvent(eventName) {
            class HomeTabPageEvent(tabName: String) : HomePageTabEvent("홈_${tabName}탭_클릭")
        }

        sealed class ProductDetailPageEvent(eventName: String) : PageEvent(eventName) {
            object ProductDetailMainPageEvent : ProductDetailPageEvent("상품상세_페이지뷰")
            object ProductDetailTagPageEvent : ProductDetailPageEvent("상품상세_태그상품목록_페이지뷰")
        }

        sealed class SearchPageEvent(eventName: String) : PageEvent(eventName) {
            object SearchEntryPageEvent : SearchPageEvent("검색_검색진입_페이지뷰")
            object SearchResultPageEvent : SearchPageEvent("검색결과_페이지뷰")
        }

        object BrandStorePageEvent : PageEvent("브랜드스토어상세_페이지뷰")
        object FeedPageEvent : PageEvent("피드_페이지뷰")
        object CategoryPageEvent : PageEvent("카테고리_카테고리상세_페이지뷰")
        object CartPageEvent : PageEvent("장바구니_페이지뷰")
        object OrderPageEvent : PageEvent("주문_주문하기_페이지뷰")
    }

    /**
     * Takes any event name at runtime, for events without a dedicated type.
     */
    class CustomEvent(eventName: String) : TrackingEvent(eventName)

    /** The brand store page's events: its filter is logged with the page's own event. */
    object BrandStore {
        /**
         * The getter returns the BrandStorePageEvent singleton itself. Payload set through Filter
         * is therefore the same payload that direct uses of that page event send.
         */
        val Filter: TrackingEvent get() = PageEvent.BrandStorePageEvent
    }
}
