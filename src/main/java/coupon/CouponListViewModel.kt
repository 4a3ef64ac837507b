/*
 * Keeps the coupon screen's state and turns user actions and download results into state changes
 * and delivery effects. A download click sends a request effect and at once marks the affected
 * coupons ISSUE. The DownloadEvent results from app.page set them back to NORMAL. selectedIds
 * remembers the bulk batch for that step. When isGuest is true, clicks send only CompletedEffect.
 */
package coupon

import app.page.CouponEvent as CouponDownloadEvent
import app.inquiry.data.ShopApi
import app.model.response.CouponListData
import app.mvi.FragmentEventViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import core.base.ViewEvent
import core.base.ViewState

class CouponListViewModel(
    val coupons: List<CouponListData.DataBean>,
    val stateHolder: ShopApi
) : FragmentEventViewModel() {


    override fun isComposeViewModel(): Boolean = true   // 是否启用compose

    override fun initialState(): ViewState =
        CouponState(
            isAllCouponDownloadEnabled = mutableBrandiStateOf(true),
            couponList = mutableBrandiStateOf(emptyList())
        )

    override fun initialData() {
        currentState.couponList sendState { emptyList() }
    }

    private val currentState: CouponState get() = state()

    /**
     * Starts as the constructor list, is replaced by each list pushed through updateCoupons, and
     * is what loadData sorts.
     */
    private var currentCoupons: List<CouponListData.DataBean> = coupons
    /**
     * Ids that the last bulk click moved to ISSUE; AllCouponDownloadEvent reads them, then
     * replaces this with an empty list.
     */
    private var selectedIds: ArrayList<String> = arrayListOf()

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CouponEvent.CouponUserAction.AllCouponDownloadClick -> {
                if (isGuest) {
                    sendEffect{ CouponDownloadEffect.CompletedEffect }
                    return
                }
                // Only NORMAL coupons are requested, e.g. states NORMAL, ISSUE, NORMAL give two
                // ids; with none the click does nothing.
                val ids = currentState.couponList.value()
                    .filter { it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL }
                    .map { it.id }
                if (ids.isEmpty()) {
                    return
                }
                // Request body has the form {"type":"event","ids":[...]}.
                val downLoadList = JsonObject().apply {
                    addProperty("type", "event")
                    val arr = JsonArray()
                    ids.forEach { arr.add(it) }
                    add("ids", arr)
                }
                sendEffect(CouponDownloadEffect.CouponDownloadRequest.AllCouponDownload(
                    jsonCouponList = downLoadList
                ))

                // Ids are recorded before the next loop turns NORMAL into ISSUE, since afterwards
                // no coupon would match; a null id is stored as an empty string.
                currentState.couponList.value().forEach {
                    if (it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL) {
                        selectedIds.add(it.id.orEmpty())
                    }
                }
                val updatedCoupons = currentState.couponList.value()
                // Mutates only the NORMAL coupons in place.
                updatedCoupons.forEach {
                    // state code 2 = ISSUE
                    if (it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL) {
                        it.setStateEnum(CouponListData.DataBean.DataState.ISSUE)
                    }
                }
                updateCoupons(updatedCoupons)
                currentState.isAllCouponDownloadEnabled sendState { false }
            }

            is CouponEvent.CouponUserAction.CouponDownload -> {
                if (isGuest) {
                    sendEffect{ CouponDownloadEffect.CompletedEffect }
                    return
                }
                sendEffect(CouponDownloadEffect.CouponDownloadRequest.CouponDownload(couponId = event.couponId))
                // Marks only this coupon ISSUE, through a new bean from withState, and leaves
                // selectedIds alone.
                setCouponStatus(event.couponId, CouponListData.DataBean.DataState.ISSUE)
            }

            is CouponDownloadEvent.DownloadEvent.CouponDownloadEvent -> {
                setCouponStatus(event.couponId, CouponListData.DataBean.DataState.NORMAL)
                // setCouponStatus has already refreshed currentCoupons, so the restored coupon
                // counts here and the bulk button comes back on.
                currentState.isAllCouponDownloadEnabled sendState { currentCoupons.any { it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL } }
            }

            is CouponDownloadEvent.DownloadEvent.AllCouponDownloadEvent -> {
                // With no recorded batch the list is left alone, but the button is still enabled
                // and selectedIds reset.
                if (selectedIds.isNotEmpty()) {
                    val normalized = currentState.couponList.value()
                    normalized.forEach {
                        selectedIds.forEach { id ->
                            if (it.id == id) {
                                // state code 1 = NORMAL
                                it.setStateEnum(CouponListData.DataBean.DataState.NORMAL)
                            }
                        }
                    }
                    updateCoupons(normalized)
                }
                currentState.isAllCouponDownloadEnabled sendState { true }
                selectedIds = arrayListOf()
            }
        }
    }


    /**
     * Shows currentCoupons sorted by the state enum's declaration order, earlier states first, and
     * enables the bulk button only if some coupon is NORMAL.
     */
    override fun loadData() {
        currentState.let { s ->
            s.couponList sendState { currentCoupons.sortedBy { it.getStateEnum() } }
            s.isAllCouponDownloadEnabled sendState { currentCoupons.any { it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL } }
            enableMoreToLoad(false)
        }
    }

    private fun setCouponStatus(id: String, status: CouponListData.DataBean.DataState) {
        updateCoupons(currentState.couponList.value().map {
            if (id == it.id) {
                // withState receives the enum ordinal plus one, so the first declared state
                // becomes code 1.
                CouponListData.DataBean.withState(it, status.ordinal + 1)
            } else it

        }.toMutableList())
    }

    private fun updateCoupons(list: List<CouponListData.DataBean>) {
        currentState.couponList sendState { list }
        // Reads the list back from state so currentCoupons matches what the screen holds.
        currentCoupons = currentState.couponList.value()
    }

}
