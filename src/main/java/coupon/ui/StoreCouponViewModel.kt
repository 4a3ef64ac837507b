/*
 * Loads a store's coupons into Compose state and applies screen commands and download results to
 * that list. loadData fills the sorted list and the download-all flag. handleEvents answers
 * commands by emitting effects and changing coupon states before any result is known, and later
 * download result events either reload or roll those changes back. Ids touched by a download-all
 * are held in downloadAllItemIds between the command and its result event, so the result must
 * follow the command. Guide visibility persists in shared preferences.
 */
package coupon.ui

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CouponListData
import app.model.response.TextBean.CommonBean.EnvironmentBean.StoreHomeCouponBean
import app.mvi.FragmentEventViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import core.base.ViewEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 스토어 쿠폰 목록 뷰모델.
 */
class StoreCouponViewModel(private val storeId: String, private val repository: ShopApi) :
    FragmentEventViewModel() {


    override fun isComposeViewModel() = true
    /**
     * Both header strings parse the same stored JSON (default "{}") once at construction; this one
     * takes the title and the next takes the text, and a null parse result or field yields an
     * empty string.
     */
    val savedHomeCouponFirst: String =
        dataManager.dataTable.let { table ->
            table.gson.fromJson(
                table.prefs.getString("store_home_coupon", "{}"),
                StoreHomeCouponBean::class.java
            )?.title.orEmpty()
        }
    val savedHomeCouponSecond: String =
        dataManager.dataTable.let { table ->
            table.gson.fromJson(
                table.prefs.getString("store_home_coupon", "{}"),
                StoreHomeCouponBean::class.java
            )?.text.orEmpty()
        }

    private val viewState: State get() = state()

    /**
     * Ids of coupons switched to state 2 by download-all commands; read and cleared when a
     * non-refresh AllCouponDownloadEvent arrives.
     */
    private var downloadAllItemIds = arrayListOf<String>()

    /**
     * Collects the seller coupon fetch; on success it publishes the list sorted by
     * CouponSortComparator and enables download-all only if at least one coupon is NORMAL, e.g.
     * states [ISSUE, NORMAL] give true and all ISSUE gives false.
     */
    override fun loadData() {
        viewModelScope.launch(activeFlowJob) {
            repository.fetchSellersCoupons(storeId).loading().systemError().collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // A null body or null dataList becomes an empty list, which also disables
                        // download-all.
                        val coupons = (result.data as CouponListData?)?.dataList ?: emptyList()
                        sendState(
                            viewState.couponList,
                            { coupons.sortedWith(CouponSortComparator()) })
                        sendState(viewState.isAllCouponDownloadEnabled, {
                            coupons.any { coupon ->
                                coupon.getStateEnum() == CouponListData.DataBean.DataState.NORMAL
                            }
                        })

                        // Paging is turned off after a successful load, so no further pages are
                        // requested.
                        enableMoreToLoad(false)
                    }
                    is ApiResult.Error -> setErrorState(result)
                }
            }
        }
    }

    /**
     * Guide visibility starts from the stored flag, which stays true until the guide has been
     * closed once.
     */
    override fun initialState(): State {

        return State(
            mutableBrandiStateOf(
                dataManager.dataTable.prefs
                    .getBoolean("is_store_coupon_guide_visible", true)
            ), //isStoreCouponGuideVisible
            mutableBrandiStateOf(true), //isNormalStateOnAll
            mutableBrandiStateOf(emptyList())
        )
    }

    /**
     * Before data arrives the list is empty and download-all is enabled.
     */
    override fun initialData() {
        sendState(viewState.couponList, { emptyList() })
        sendState(viewState.isAllCouponDownloadEnabled, { true })
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CouponCommand.CouponRequestCommand.CouponCloseCommand -> {
                // The flag is saved first so the read below, and later initialState calls, see
                // false and the guide stays hidden.
                dataManager.dataTable.prefs.edit {
                    putBoolean("is_store_coupon_guide_visible", false)
                }
                sendState(
                    viewState.isCouponGuideVisible,
                    {
                        dataManager.dataTable.prefs
                            .getBoolean("is_store_coupon_guide_visible", true)
                    })

            }
            is CouponCommand.CouponRequestCommand.CouponEmptyCommand -> {

                // Only NORMAL coupons take part; with none, the command does nothing, not even the
                // guest prompt.
                val normalList = value(viewState.couponList).filter {
                    it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL
                }
                val pl = normalList.map { it.id }

                if (pl.isEmpty()) return
                // Guests are asked to sign up instead.
                if (isGuest) {
                    sendEffect(CouponEvent.CouponEventNone)
                    return
                }

                // Payload for the effect, e.g. NORMAL ids a and b give
                // {"type":"event","ids":["a","b"]}.
                val clickPl = JsonObject().apply {
                    addProperty("type", "event")
                    add(
                        "ids",
                        JsonArray().apply {
                            pl.forEach {
                                add(it)
                            }
                        })
                }

                sendEffect(CouponEvent.CouponDownloadEvent.AllCouponDownload(clickPl))

                // Ids are appended, not replaced, and coupons with a null id are skipped.
                value(viewState.couponList).forEach {
                    if (it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL) {
                        it.id?.let(downloadAllItemIds::add)
                    }
                }

                // Only the NORMAL coupons are set to state 2.
                val newList = value(viewState.couponList).map {
                    if (it.getStateEnum() == CouponListData.DataBean.DataState.NORMAL) it.copy(state = 2) else it
                }

                sendState(viewState.couponList, { newList })
                // Download-all stays off until the result event re-enables it or a reload
                // recomputes it.
                sendState(viewState.isAllCouponDownloadEnabled, { false })
            }
            is CouponCommand.CouponRequestCommand.CouponDownload -> {
                // Guests are asked to sign up instead.
                if (isGuest) {
                    sendEffect(CouponEvent.CouponEventNone)
                    return
                }
                // The coupon is marked ISSUE before the result is known; a non-refresh
                // CouponDownloadEvent sets it back to NORMAL.
                sendEffect(CouponEvent.CouponDownloadEvent.CouponDownload(event.couponId))
                updateCouponStatus(event.couponId, CouponListData.DataBean.DataState.ISSUE)
            }
            is app.page.CouponEvent.DownloadEvent.CouponDownloadEvent -> {
                // A refresh result reloads everything; otherwise the coupon returns to NORMAL and
                // download-all is recomputed from the current list.
                if (event.isRefresh) {
                    onRefresh()
                } else {
                    updateCouponStatus(event.couponId, CouponListData.DataBean.DataState.NORMAL)
                    sendState(viewState.isAllCouponDownloadEnabled, {
                        value(viewState.couponList).any { coupon ->
                            coupon.getStateEnum() == CouponListData.DataBean.DataState.NORMAL
                        }
                    })
                }
            }
            is app.page.CouponEvent.DownloadEvent.AllCouponDownloadEvent -> {
                // On a non-refresh result, coupons from download-all get state 1, download-all is
                // re-enabled and the id list is emptied; a refresh reloads instead and leaves the
                // ids in place.
                if (event.isRefresh.not()) {
                    if (downloadAllItemIds.isNotEmpty()) {
                        val newList = value(viewState.couponList).map { coupon ->
                            if (coupon.id in downloadAllItemIds) coupon.copy(state = 1) else coupon
                        }
                        sendState(
                            viewState.couponList,
                            { newList }
                        )
                    }
                    sendState(viewState.isAllCouponDownloadEnabled, { true })
                    downloadAllItemIds = arrayListOf()
                } else {
                    onRefresh()
                }
            }
        }
    }

    /**
     * Stores the enum position plus one as the raw state, so the first DataState constant becomes
     * 1; every coupon with a matching id changes, and with no match the unchanged list is still
     * republished.
     */
    private fun updateCouponStatus(item: String, status: CouponListData.DataBean.DataState) {
        val newList = value(viewState.couponList).map { coupon ->
            if (item == coupon.id) {
                coupon.copy(state = status.ordinal + 1)
            } else coupon
        }.toList()
        sendState(
            viewState.couponList,
            { newList }
        )
    }
}
