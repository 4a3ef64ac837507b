/*
 * Loads the coupon count and a paged coupon list for one coupon tab, and publishes both into
 * CouponPagerState holders. loadData builds one query whose offset is the size of the list already
 * held. It fetches the count only while none is stored, and it either fetches the first page or
 * appends the next one, depending on whether a list exists. initialData clears both holders to
 * null, so the following loadData starts again from the count request and offset 0. Errors from
 * either request go to setErrorState.
 */
package app.coupon.pager2

import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CartResponse
import app.model.response.CouponListData
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import app.search.ProductQuery
import kotlinx.coroutines.flow.Flow
import productstate.CouponFromProductState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CouponListComposeViewModel(
    private val couponRepository: ShopApi,
    private val couponCountRepository: OrderApi,
    private val benefitRepository: CouponApi,
) : FragmentEventViewModel() {
    /**
     * Query parameter name under which loadData sends the tab name.
     */
    private val tabTypeKey = "tab-type"

    /**
     * Tab selector read by loadData: 1 requests "available" coupons, and any other value requests
     * "expiration".
     */
    var tabType = 1

    /** The tab's type as its page sets it (1 available, 2 used or expired). */
    var type: Int by this::tabType

    override fun isComposeViewModel() = true

    fun currentState(): CouponPagerState = state()

    fun viewState(): CouponPagerState = currentState()

    /**
     * Treats only a count of exactly zero as empty.
     */
    override fun isEmpty(count: Int): Boolean {
        return count == 0
    }

    override fun initialState(): ViewState {
        return CouponPagerState(
            countData = mutableBrandiStateOf(null),
            couponList = mutableBrandiStateOf(null)
        )
    }

    override fun initialData() {
        // 초기 데이터
        sendState(currentState().countData) { null }
        sendState(currentState().couponList) { null }
    }

    override fun loadData() {
        val query = ProductQuery().apply {
            this.limit = 30
            // The offset is the number of coupons already held, so the next request continues
            // where the list ends. For example, after one page of 30 it is 30, and with no list
            // yet it is 0.
            this.offset = when (val s = value(currentState().couponList)) {
                null -> 0
                else -> s.size
            }
            addParam("version", "2208")
            addParam(tabTypeKey, when (tabType) {
                1 -> "available" // 사용가능 쿠폰
                else -> "expiration" // 만료된 쿠폰
            })
        }

        // The count is fetched only while none is stored, so paging requests do not fetch it
        // again.
        if (value(currentState().countData) == null) {
            viewModelScope.launch(activeFlowJob) {
                @Suppress("UNCHECKED_CAST")
                val cartResponse = couponCountRepository.fetchDeliveryOptions() as Flow<ApiResult<CartResponse>>

                cartResponse.systemError().loading().collectLatest { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            result.data?.benefit?.let {
                                // The tracker gets the benefit's coupon count before the state
                                // changes.
                                trackerService.setCartCount(it.couponCount)
                            }
                            result.data?.let { countData ->
                                // 상태값 변경
                                sendState(currentState().countData) { countData }
                                // The rating effect is sent only when the response carries benefit
                                // data.
                                countData.benefit?.let { benefit ->
                                    sendEffect(CouponFromProductState.RatingEvents(
                                        countBenefitCoupon = benefit.couponCount,
                                        countBenefitPoint = benefit.pointCount
                                    ))
                                }
                            }
                        }
                        is ApiResult.Error -> {
                            setErrorState(result)
                        }
                    }
                }
            }
        }

        // With no list yet, the first page comes from fetchEventList; otherwise the next page
        // comes from fetchRecommendList and is appended.
        if (value(currentState().couponList) == null) {
            viewModelScope.launch(activeFlowJob) {
                val response = couponRepository.fetchEventList(query.params)

                response.systemError().loading().collectLatest { result ->
                    when (result) {
                        is ApiResult.Success<*> -> {
                            val couponListData = result.data as CouponListData
                            // A page as large as the 30-item limit means more may follow, while a
                            // short page, such as one of 12 items, stops further loading.
                            enableMoreToLoad(couponListData.dataList.size >= 30)
                            sendState(currentState().couponList) { couponListData.dataList }
                        }
                        is ApiResult.Error -> {
                            // A failed first page stops further loading until loading is enabled
                            // again.
                            enableMoreToLoad(false)
                            setErrorState(result)
                        }
                    }
                }
            }
        }
        else viewModelScope.launch(activeFlowJob) {
            val response = couponRepository.fetchRecommendList(query.params)

            response.systemError().loading().collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        val couponListData = result.data as CouponListData
                        // If the list was cleared to null in the meantime, the page is dropped and
                        // the loading flag is left unchanged.
                        value(currentState().couponList)?.let { previous ->
                            sendState(currentState().couponList) {
                                // 이전 목록 + 새로운 목록
                                previous + couponListData.dataList
                            }

                            // 목록 더보기가 더 존재한다면?
                            enableMoreToLoad(couponListData.dataList.size >= 30)
                        }
                    }
                    is ApiResult.Error -> {
                        enableMoreToLoad(false)
                        setErrorState(result)
                    }
                }
            }
        }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {

        }
    }
}
